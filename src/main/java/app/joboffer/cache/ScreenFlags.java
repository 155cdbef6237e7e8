package app.joboffer.cache;

public final class ScreenFlags {
    public static ScreenFlags instance = new ScreenFlags();
    /** True while the interview confirm dialog is up; its register button clears it. */
    public boolean interviewRegisterFlag;
    public boolean enabled = false;

    public static ScreenFlags getInstance() {
        // Recreates the shared instance if a caller has set the public field to null.
        if (instance == null) {
            instance = new ScreenFlags();
        }
        return instance;
    }

    /** True while thank-you mails are not to be sent; the mail send dialog's OK clears it. */
    public boolean isNeverSendThanksMail;
}
