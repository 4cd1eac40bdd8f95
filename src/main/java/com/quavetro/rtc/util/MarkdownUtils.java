package com.quavetro.rtc.util;

import app.binder.proxy.ProxyHolder;

import app.tasks.MultiTypeHandler;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.y0_2;
import androidx.navigation.b0_2;

import blocks.ParsedBlock;

import com.ss.android.ttvecamera.s_2;

import core.CorePlugin;
import core.Dimensions;

import defaults.DefaultHandler;

import extensions.ButtonClickListener;

import markdown.FeedbackResponseHandler;
import markdown.FocusRunnable;
import markdown.MarkdownPlugin;
import markdown.MarkdownText;
import markdown.SpanBuilder;
import markdown.SpanEntry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.h;

import nodes.LoginResponseHandler;

import observers.ActivityObserver;

import parser.DocumentParser;
import parser.InlineParser;

import render.RenderSetup;

import support.Registry;

import app.runtime.RuntimeHolder;

/**
 * Holds the single shared instance built by init. renderMarkdown does nothing until init has run.
 */
public class MarkdownUtils {
    private static FocusRunnable markwon;

    public static void init(Context context) {
        ArrayList plugins = new ArrayList(3);
        TextView.BufferType SPANNABLE = TextView.BufferType.SPANNABLE;
        plugins.add(new CorePlugin());
        plugins.add(new ButtonClickListener());
        // Pixel sizes come from (int)(dp * density + 0.5f), which rounds to the nearest pixel. For
        // example, 1dp at density 2.75 gives 3.25, which becomes 3.
        float density = context.getResources().getDisplayMetrics().density;
        b0_2 clickListener = new b0_2(0);
        clickListener.b = -1;
        clickListener.a = (int) ((4 * density) + 0.5f);
        clickListener.b = (int) ((1 * density) + 0.5f);
        // The third plugin gets its own copy of the two pixel values, so it does not share
        // clickListener.
        b0_2 clickListenerA = new b0_2(0);
        clickListenerA.a = clickListener.a;
        clickListenerA.b = clickListener.b;

        plugins.add(new CorePlugin(clickListenerA));

        int size = plugins.size();
        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }
        ArrayList sortedList = new ArrayList(size);
        // The set holds plugins that are being placed. Meeting one of them again before it is
        // removed means a cycle.
        HashSet cyclicDependencySet = new HashSet(3);
        Iterator it = plugins.iterator();
        while (it.hasNext()) {
            MarkdownPlugin plugin = (MarkdownPlugin) it.next();
            // A plugin already in the list, by equals, is skipped, so duplicates are placed once.
            if (!sortedList.contains(plugin)) {
                if (cyclicDependencySet.contains(plugin)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cyclic dependency chain found: ");
                    sb.append(cyclicDependencySet);
                    throw new IllegalStateException(sb.toString());
                }
                cyclicDependencySet.add(plugin);
                plugin.getClass();
                cyclicDependencySet.remove(plugin);
                if (!sortedList.contains(plugin)) {
                    // core plugins are placed ahead of all others
                    if (!CorePlugin.class.isAssignableFrom(plugin.getClass())) {
                        sortedList.add(plugin);
                    } else {
                        sortedList.add(0, plugin);
                    }
                }
            }
        }
        RuntimeHolder markwonConfiguration = new RuntimeHolder(21);
        float density2 = context.getResources().getDisplayMetrics().density;
        Dimensions configuration = new Dimensions();
        configuration.breakHeight = -1;
        configuration.ruleHeight = -1;
        // For example, at density 2.0 the values below become 16, 48, 8, 2, 2 and 8 pixels.
        configuration.innerMargin = (int) ((8 * density2) + 0.5f);
        configuration.blockMargin = (int) ((24 * density2) + 0.5f);
        configuration.quoteWidth = (int) ((4 * density2) + 0.5f);
        configuration.strokeWidth = (int) ((1 * density2) + 0.5f);
        configuration.breakHeight = (int) ((1 * density2) + 0.5f);
        configuration.ruleHeight = (int) ((4 * density2) + 0.5f);

        com.lxj.xpopup.util.d_2 markwonBuilder = new com.lxj.xpopup.util.d_2(4);
        ProxyHolder httpClientConfiguration = new ProxyHolder(22);

        ActivityObserver methods = new ActivityObserver(1);
        Iterator it2 = sortedList.iterator();
        // Every plugin sees the shared configuration objects in sorted order, so core plugins
        // configure them first.
        while (it2.hasNext()) {
            MarkdownPlugin plugin = (MarkdownPlugin) it2.next();
            plugin.configureParser(markwonConfiguration);
            plugin.configure();
            plugin.configureVisitor(httpClientConfiguration);
            plugin.configureSpans(methods);
        }
        // The builder receives a copy, so configuration is not shared with the built instance.
        Dimensions configurationCopy = new Dimensions();
        configurationCopy.blockMargin = configuration.blockMargin;
        configurationCopy.quoteWidth = configuration.quoteWidth;
        configurationCopy.strokeWidth = configuration.strokeWidth;
        configurationCopy.innerMargin = configuration.innerMargin;
        configurationCopy.breakHeight = configuration.breakHeight;
        configurationCopy.ruleHeight = configuration.ruleHeight;
        // The handler gets a read-only view of the span entries collected from the plugins.
        Map unmodifiableMap = Collections.unmodifiableMap(methods.entries);
        MultiTypeHandler typeHandler = new MultiTypeHandler(unmodifiableMap, 25);

        markwonBuilder.b = configurationCopy;
        markwonBuilder.h = typeHandler;
        // Only builder slots that are still null get a default. Slots set earlier are kept.
        if (((com.apm.lite.d_2) markwonBuilder.c) == null) {
            markwonBuilder.c = new com.apm.lite.d_2(16);
        }
        if (((DefaultHandler) markwonBuilder.d) == null) {
            markwonBuilder.d = new DefaultHandler();
        }
        if (((DefaultHandler) markwonBuilder.e) == null) {
            markwonBuilder.e = new DefaultHandler();
        }
        if (((Registry) markwonBuilder.f) == null) {
            markwonBuilder.f = new Registry(16);
        }
        if (((s_2) markwonBuilder.g) == null) {
            markwonBuilder.g = new s_2(16);
        }
        y0_2 httpClientConfiguration1 = new y0_2(markwonBuilder);
        RenderSetup renderSetup = new RenderSetup(httpClientConfiguration, 26, httpClientConfiguration1, false);
        RuntimeHolder markwonConfiguration1 = new RuntimeHolder(markwonConfiguration);
        // This read-only list fixes the order in which every plugin hook runs on each render.
        List immutablePlugins = Collections.unmodifiableList(sortedList);
        markwon = new FeedbackResponseHandler(SPANNABLE, markwonConfiguration1, renderSetup, immutablePlugins);
    }

    /**
     * Before init this call does nothing. After init, a null markdown throws NullPointerException.
     */
    public static void renderMarkdown(TextView view, String markdown) {
        FeedbackResponseHandler feedbackVar = (FeedbackResponseHandler) markwon;
        if (feedbackVar != null) {
            List list = feedbackVar.plugins;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((MarkdownPlugin) it.next()).getClass();
            }
            RuntimeHolder markwon = feedbackVar.parserConfig;
            if (markdown == null) {
                throw new NullPointerException("input must not be null");
            }
            DocumentParser parserImpl = new DocumentParser(
                    (ArrayList) markwon.primary,
                    (Registry) markwon.tertiary,
                    (ArrayList) markwon.secondary);
            Object nl = DocumentParser.BLOCK_TYPES;
            int start = 0;
            // feed the input line by line, treating \n, \r and \r\n as line breaks
            while (true) {
                int length = markdown.length();
                int end = start;
                while (true) {
                    // The scan reports -1 when no line break remains. The text after the last
                    // break is handled after the loop.
                    if (end >= length) {
                        end = -1;
                        break;
                    }
                    char ch = markdown.charAt(end);
                    if (ch == '\n' || ch == '\r') {
                        break;
                    } else {
                        end++;
                    }
                }
                if (end == -1) {
                    break;
                }
                parserImpl.parseLine(markdown.substring(start, end));
                int length2 = end + 1;
                // \r\n counts as a single break. Without this step an extra empty line would be
                // parsed. For example, "a\r\nb" parses "a", then start is 3.
                if (length2 < markdown.length() && markdown.charAt(end) == '\r' && markdown.charAt(length2) == '\n') {
                    length2 = end + 2;
                }
                start = length2;
            }
            // Input that ends with a break parses no trailing empty line: "a\n" parses only "a".
            // start == 0 covers input with no break at all. An empty string parses no lines, but
            // the root is still closed.
            if (markdown.length() > 0 && (start == 0 || start < markdown.length())) {
                parserImpl.parseLine(markdown.substring(start));
            }
            // Closing the root finalizes every open block. Inline parsing below runs only on
            // finished blocks.
            parserImpl.closeBlock(parserImpl.root);
            h h2 = new h(4, parserImpl.extensions, parserImpl.definitions);
            parserImpl.inlineFactory.getClass();

            InlineParser inlineParser = new InlineParser(h2);

            // Inline parsing starts only after block parsing has ended, so h2 receives the
            // definitions collected from the whole input.
            Iterator it3 = parserImpl.blocks.iterator();
            while (it3.hasNext()) {
                ((ParsedBlock) it3.next()).parseInlines(inlineParser);
            }
            LoginResponseHandler document = (LoginResponseHandler) parserImpl.state.document;

            Iterator it4 = ((ArrayList) markwon.quaternary).iterator();
            if (it4.hasNext()) {
                throw org.bouncycastle.jcajce.provider.digest.a.g(it4);
            }
            // Hooks run in this order: afterParse, rendering, afterRender, beforeSetText, setText,
            // then afterSetText.
            Iterator it5 = list.iterator();
            while (it5.hasNext()) {
                ((MarkdownPlugin) it5.next()).afterParse();
            }

            RenderSetup renderSetup = feedbackVar.renderSetup;
            com.bumptech.glide.f_2 visitorOptions = new com.bumptech.glide.f_2(2);
            ProxyHolder httpClientConfiguration = (ProxyHolder) renderSetup.holder;
            s_2 visitorHelper = new s_2(11);
            SpanBuilder spanBuilder = new SpanBuilder();
            Map unmodifiableMap = Collections.unmodifiableMap((HashMap) httpClientConfiguration.target);
            y0_2 configuration = (y0_2) renderSetup.configuration;
            RuntimeHolder markwonVisitor = new RuntimeHolder(
                    configuration, visitorOptions, spanBuilder, unmodifiableMap, visitorHelper);
            markwonVisitor.dispatchVisit(document);
            Iterator it6 = list.iterator();
            while (it6.hasNext()) {
                ((MarkdownPlugin) it6.next()).afterRender(markwonVisitor);
            }
            SpanBuilder builtSpans = (SpanBuilder) markwonVisitor.tertiary;
            SpannableStringBuilder spannable = new MarkdownText(builtSpans.text);
            // Spans are applied in deque order, with the start, end and flags recorded during
            // rendering.
            for (SpanEntry span : (ArrayDeque<SpanEntry>) builtSpans.spans) {
                spannable.setSpan(span.what, span.start, span.end, span.flags);
            }
            // If rendering produced no text from non-empty input, the raw markdown is shown so the
            // view is not left blank.
            if (TextUtils.isEmpty(spannable) && !TextUtils.isEmpty(markdown)) {
                spannable = new SpannableStringBuilder(markdown);
            }
            Iterator it7 = list.iterator();
            while (it7.hasNext()) {
                ((MarkdownPlugin) it7.next()).beforeSetText(view, spannable);
            }
            view.setText(spannable, feedbackVar.bufferType);
            Iterator it8 = list.iterator();
            while (it8.hasNext()) {
                ((MarkdownPlugin) it8.next()).afterSetText(view);
            }
        }
    }
}
