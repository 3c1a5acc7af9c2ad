package app;

/** App-wide page URLs. */
public final class AppConfig {

    public static final AppConfig instance = new AppConfig();

    private String prepareExamPageUrl;

    /** Loads the built-in settings; called once at start-up. */
    public static void init() {
        instance.prepareExamPageUrl = "https://edu.nav.example/prepare-exam";
    }

    /** The exam-prepare page; it carries no query string, so callers may append "?". */
    public String getPrepareExamPageUrl() {
        return prepareExamPageUrl;
    }
}
