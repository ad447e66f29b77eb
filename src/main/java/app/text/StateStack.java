package app.text;

import java.util.ArrayList;

/**
 * The saved drawing states, the latest on top.
 */
public final class StateStack {
    public final ArrayList<SavedState> states = new ArrayList<>();

    public void push(SavedState state) {
        this.states.add(state);
    }

    /**
     * Takes off the state saved under the id and kind and every state saved after it, and returns
     * it; null, with the stack left as it is, when there is none.
     */
    public SavedState popTo(int id, int kind) {
        for (int i = this.states.size() - 1; i >= 0; i--) {
            SavedState state = this.states.get(i);
            if (state.id == id && state.kind == kind) {
                while (this.states.size() > i) {
                    this.states.remove(this.states.size() - 1);
                }
                return state;
            }
        }
        return null;
    }
}
