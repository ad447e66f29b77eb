/*
 * Keeps a stack of IntBox levels seeded with i + 1 null entries. pushLevel keeps the size
 * unchanged, replacing the top two entries with one shared box, or only the single entry when just
 * one remains; peekLevel pushes a level 0 box when the top is null.
 */
package app.layout;

import app.text.ObjectStack;

public final class NestingStack {
    public ObjectStack<IntBox> levels = new ObjectStack<>();

    public NestingStack(int i) {
        for (int i2 = 0; i2 < i + 1; i2++) {
            this.levels.push((IntBox) null);
        }
        this.levels.size();
    }

    public final void pushLevel(int i) {
        this.levels.size();
        this.levels.pop();
        IntBox cInt = new IntBox(i);
        if (this.levels.size() > 0) {
            this.levels.pop();
            this.levels.push(cInt);
        }
        this.levels.push(cInt);
        this.levels.size();
    }

    public final IntBox peekLevel() {
        this.levels.size();
        IntBox peek = this.levels.peek();
        if (peek == null) {
            pushLevel(0);
            peek = this.levels.peek();
        }
        return peek;
    }
}
