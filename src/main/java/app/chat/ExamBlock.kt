package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.data.ExamData

/**
 * The card body of a generated exam in the chat: its title, description and question count, and
 * the button that opens the exam sheet. The button is off while another exam is open.
 */
@Composable
fun ExamBlock(
    examData: ExamData,
    isInProgress: Boolean,
    onStartExam: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(examData.title, style = MaterialTheme.typography.titleMedium)
        if (examData.description.isNotBlank()) {
            Text(examData.description, style = MaterialTheme.typography.bodyMedium)
        }
        Text(
            stringResource(R.string.exam_question_count, examData.questionCount),
            style = MaterialTheme.typography.labelMedium,
        )
        Button(onClick = onStartExam, enabled = !isInProgress) {
            Text(stringResource(R.string.exam_view_test))
        }
    }
}
