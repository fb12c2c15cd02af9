package classic.roulette.game;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
