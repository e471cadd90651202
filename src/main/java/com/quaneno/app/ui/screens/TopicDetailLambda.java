package com.quaneno.app.ui.screens;

// Topic detail callbacks capturing the topic id and two state holders.
public final class TopicDetailLambda implements ka.a_2 {

    public final String topicId;
    public final c1.e1_2 primary;
    public final c1.e1_2 secondary;
    /**
     * 0 to 2 pick a named update; any other value updates the goal.
     */
    public final int kind;

    public TopicDetailLambda(String topicId, c1.e1_2 primary, c1.e1_2 secondary, int kind) {
        this.topicId = topicId;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // All four callbacks receive the same topic id and both state holders.
        switch (kind) {
            case 0: {
                return TopicDetailContentKt.requestStorageAccess(topicId, primary, secondary);
            }
            case 1: {
                return TopicDetailContentKt.updateTopic(topicId, primary, secondary);
            }
            case 2: {
                return TopicDetailContentKt.updateStatus(topicId, primary, secondary);
            }
            default: {
                return TopicDetailContentKt.updateGoal(topicId, primary, secondary);
            }
        }
    }
}
