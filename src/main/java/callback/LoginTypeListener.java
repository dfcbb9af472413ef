package callback;

/**
 * Told when a phone login view asks to switch between code login (1) and password login (2).
 */
public interface LoginTypeListener {
    void onLoginTypeChanged(int type);
}
