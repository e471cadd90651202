package app.factory;

public final class KeyedContentSpec implements lazylayout.ContentSpec {
    public final functions.Action2 key;
    public final functions.Action2 valueKey;
    public final functions.ComposeLambda4 content;

    public KeyedContentSpec(functions.Action2 key, functions.Action2 valueKey, functions.ComposeLambda4 content) {
        this.key = key;
        this.valueKey = valueKey;
        this.content = content;
    }

    /**
     * getType returns valueKey, so the second constructor argument serves as the content type.
     */
    @Override
    public final functions.Action2 getType() {
        return valueKey;
    }

    @Override
    public final functions.Action2 getKey() {
        return key;
    }
}
