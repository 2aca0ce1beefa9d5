package fm.jiecao.buildpackagelibrary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
