/*
 * Mutable holder of two nullable Integers and a flag. The Integer constructor sets the flag false,
 * and the boolean constructor leaves both values null.
 */
package model.holder;

import androidx.annotation.Nullable;

public class IntPair {
    @Nullable
    public Integer first;

    @Nullable
    public Integer second;
    public boolean flag;

    public IntPair(@Nullable Integer first, @Nullable Integer second) {
        this.first = first;
        this.second = second;
        this.flag = Boolean.FALSE;
    }

    @Nullable
    public Integer getSecond() {
        return second;
    }

    @Nullable
    public Integer getFirst() {
        return first;
    }

    public boolean isFlag() {
        return flag;
    }

    public IntPair(boolean flag) {
        this.first = null;
        this.second = null;
        this.flag = flag;
    }
}
