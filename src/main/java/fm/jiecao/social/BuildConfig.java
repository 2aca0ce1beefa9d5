package fm.jiecao.social;

public final class BuildConfig {
}
