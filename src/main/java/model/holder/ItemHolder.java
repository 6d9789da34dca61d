/*
 * Holds either a nullable count or a TitleHolder; each constructor sets one field and leaves the
 * other null.
 */
package model.holder;

import androidx.annotation.Nullable;

public class ItemHolder {
    @Nullable
    public Integer count;

    @Nullable
    public TitleHolder holder;

    public ItemHolder(@Nullable Integer count) {
        this.count = count;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public TitleHolder getHolder() {
        return holder;
    }

    /**
     * A bare null argument is ambiguous between the two constructors and needs a cast.
     */
    public ItemHolder(@Nullable TitleHolder titleHolder) {
        this.holder = titleHolder;
    }
}
