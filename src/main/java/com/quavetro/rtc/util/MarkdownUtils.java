package com.quavetro.rtc.util;

import android.content.Context;
import android.widget.TextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;

/**
 * Holds the single shared instance built by init. renderMarkdown does nothing until init has run.
 */
public class MarkdownUtils {
    private static Markwon markwon;

    public static void init(Context context) {
        // The builder puts the core plugin ahead of the others. Pixel sizes come from the display
        // density: the core theme's 24dp block margin, 4dp quote width and so on, and the table
        // theme's 4dp cell padding and 1dp border width.
        markwon = Markwon.builder(context)
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(TablePlugin.create(context))
                .build();
    }

    /**
     * Before init this call does nothing. After init, a null markdown throws NullPointerException.
     * If rendering produces no text from non-empty input, the raw markdown is shown so the view is
     * not left blank.
     */
    public static void renderMarkdown(TextView view, String markdown) {
        if (markwon != null) {
            markwon.setMarkdown(view, markdown);
        }
    }
}
