package db

import androidx.navigation.NavController
import java.net.URLEncoder

/** The topic screen's "start a chat" callback (classId 2): opens the book's chat in a mode with a first message. */
class ItemCallback(private val navigator: NavController, private val classId: Int) : (String, String, String) -> Unit {
    override fun invoke(bookId: String, mode: String, message: String) {
        require(classId == 2) { "Unknown ItemCallback id $classId" }
        // The message is URL-encoded (spaces as '+'); the chat route decodes it again.
        navigator.navigate("chat/$bookId?mode=$mode&initialMessage=${URLEncoder.encode(message, "UTF-8")}")
    }
}
