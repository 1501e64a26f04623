/*
 * Describes an error view's content and can be created only through the Builder. The private
 * constructor leaves every field unset. Each Builder setter writes one field and returns the
 * builder for chaining, and build hands out the config. Fields that are never set stay null, 0 or
 * false.
 */
package com.peltafen.widget;

/**
 * What an ErrorView shows: icon (resource id, Drawable or Bitmap), title, message, retry button
 * text and their colours (0 = unset), and whether the retry button shows. Built with newBuilder().
 */
public class DialogConfig {
    /**
     * Typed as Object so a resource id, a Drawable or a Bitmap fits. Whoever reads it must check
     * the type.
     */
    private Object icon;
    private String title;
    private int titleColor;
    /**
     * Also typed as Object. Which types are accepted is decided by whoever reads it.
     */
    private Object message;
    private int messageColor;
    private boolean cancelable;
    private String buttonText;
    private int buttonColor;

    private DialogConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Object getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Object getMessage() {
        return message;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public static class Builder {
        /**
         * Each builder has one instance. build returns it directly, so setters called after build
         * still change that same config, and calling build twice returns the same object.
         */
        private final DialogConfig config = new DialogConfig();

        public Builder setIcon(Object icon) {
            config.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder setMessage(Object message) {
            config.message = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            config.messageColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setButtonText(String text) {
            config.buttonText = text;
            return this;
        }

        public Builder setButtonColor(int color) {
            config.buttonColor = color;
            return this;
        }

        public DialogConfig build() {
            return config;
        }
    }
}
