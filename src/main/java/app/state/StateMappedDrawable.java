/*
 * Extends StateListDrawable so the drawable registered for each of six fixed state sets can be
 * read back. Each setter goes through addState, which registers the drawable with the platform
 * list and also records it in a map. Each getter reads that map with the same static array, so
 * drawables added with arrays built elsewhere are stored but never returned.
 */
package app.state;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class StateMappedDrawable extends StateListDrawable {

    private static final int[] emptyState = new int[0];
    private static final int[] pressedState = {android.R.attr.state_pressed};
    private static final int[] checkedState = {android.R.attr.state_checked};
    /**
     * A negative attribute id matches when that state is absent, so this set means not enabled.
     */
    private static final int[] disabledState = {-android.R.attr.state_enabled};
    private static final int[] focusedState = {android.R.attr.state_focused};
    private static final int[] selectedState = {android.R.attr.state_selected};

    // Keyed by array identity, so lookups only match the exact state arrays passed to addState
    private final HashMap<int[], Drawable> drawables = new HashMap<>();

    public Drawable getCheckedDrawable() {
        return drawables.get(checkedState);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable still reaches the platform list but leaves any earlier mapped drawable
        // for the getter.
        if (drawable == null)
            return;
        drawables.put(stateSet, drawable);
    }

    public Drawable getEmptyDrawable() {
        return drawables.get(emptyState);
    }

    public Drawable getDisabledDrawable() {
        return drawables.get(disabledState);
    }

    public Drawable getFocusedDrawable() {
        return drawables.get(focusedState);
    }

    public Drawable getPressedDrawable() {
        return drawables.get(pressedState);
    }

    public Drawable getSelectedDrawable() {
        return drawables.get(selectedState);
    }

    public void setCheckedDrawable(Drawable drawable) {
        addState(checkedState, drawable);
    }

    /**
     * The empty set matches every state, and StateListDrawable uses the first matching entry, so
     * setting this before the others hides them.
     */
    public void setEmptyDrawable(Drawable drawable) {
        addState(emptyState, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(disabledState, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(focusedState, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(pressedState, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(selectedState, drawable);
    }
}
