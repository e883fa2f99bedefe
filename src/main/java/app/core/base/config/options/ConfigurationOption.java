package app.core.base.config.options;

/** The publish options a program can turn on for posts. */
public enum ConfigurationOption {
    COMMENT, TRANSLATE, SHARE
}
