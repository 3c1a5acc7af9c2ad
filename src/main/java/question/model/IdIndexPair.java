/*
 * Immutable pairing of a string id with an int index, where the public final fields and the
 * getters expose the same values.
 */
package question.model;

import org.jetbrains.annotations.NotNull;

public final class IdIndexPair {

    @NotNull
    public final String id;
    public final int index;

    public IdIndexPair(@NotNull String id, int index) {
        this.id = id;
        this.index = index;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }
}
