package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the {@code *_ViewBinding} classes attach to their views: ButterKnife's
 * debouncing listener. Each binding implements {@link #doClick} to call its target's method.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
