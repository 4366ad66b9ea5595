/*
 * Turns a content template with {{key}} placeholders into display text, and optionally into a
 * Spannable with tappable mention spans. getResolvedContent substitutes the values and caches the
 * string. getResolvedContentAsSpannable wraps that string and then resolves again, and only that
 * second pass attaches spans. Set bold, the tint and the listener before spans are drawn or
 * tapped.
 */
package com.zenveria.seven.ui.viewutils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROContentTemplateContext;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplate;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateValue;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;

import java.util.List;

public class ContentTemplateManager {

    public interface SpannableClickListener {
        void onSpannableClicked(String title, String key, ROMentionedProfile profile);
    }

    public ROContentTemplateBody body;

    public String resolvedContent;
    public Spannable resolvedSpannable;
    public boolean bold = false;
    public SpannableClickListener clickListener;
    public @ColorInt int tintColor = Color.BLACK;

    public ContentTemplateManager(ROContentTemplateBody body) {
        this.body = body;
    }

    public final String resolveTemplate(String template, List<ROContentTemplateValue> values) {
        String resolvedTemplate = template;

        for (ROContentTemplateValue value : values) {
            if (!value.getValues().isEmpty()) {
                value.setTemplate(resolveTemplate(value.getTemplate(), value.getValues()));
            }
            resolvedTemplate = resolvedTemplate.replace("{{" + value.getKey() + "}}", resolveTemplateValue(value));
        }

        return resolvedTemplate;
    }

    public final String resolveTemplateValue(ROContentTemplateValue value) {
        ROContentTemplateContext type = value.getContext();
        String v = value.getTemplate();
        String prefix;
        // Cases are ordinals of ROContentTemplateContext
        switch (type.ordinal()) {
            // Ordinals 0 and 10 add no prefix and ordinals 1 and 8 add "@", and only these four go
            // on to span matching. Ordinal 6 returns the text in double quotes, and every other
            // ordinal returns it unchanged.
            case 0:
            case 10:
                prefix = "";
                break;

            case 1:
            case 8:
                prefix = "@";
                break;

            case 6:
                return "\"" + value.getTemplate() + "\"";

            default:
                return v;
        }
        v = prefix + value.getTemplate();

        // Span offsets are searched in resolvedContent, which holds the same text as
        // resolvedSpannable, so the offsets line up with the spannable.
        if (resolvedSpannable != null && resolvedContent != null) {
            int index = 0, lastIndex = 0;
            while (index > -1) {
                index = resolvedContent.indexOf(v, lastIndex);
                lastIndex = index + v.length();

                // Only an empty v makes index equal lastIndex; returning here keeps the loop from
                // matching the same spot forever.
                if (index == lastIndex) {
                    return v;
                }

                if (index == -1) {
                    return v;
                }

                // Mentions get a clickable span on every occurrence. It is drawn in tintColor,
                // bold when set and without underline, and a tap reports the value's template, key
                // and resource.
                if (type == ROContentTemplateContext.mentioned_username) {
                    ClickableSpan userSelect = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (clickListener != null) {
                                SoundManager.getInstance().playTapSound();
                                clickListener.onSpannableClicked(value.getTemplate(), value.getKey(), value.getResource());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(tintColor);
                            if (bold) {
                                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            }
                            ds.setUnderlineText(false);
                        }
                    };

                    resolvedSpannable.setSpan(userSelect, index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (index == 0) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tintColor);
                    resolvedSpannable.setSpan(foregroundColorSpan, index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return v;
    }

    public ROContentTemplateBody getContentTemplateBody() {
        return body;
    }

    /**
     * Only resolved templates are cached. Without a template this returns the body's plain
     * content, or "" if that is null, and leaves resolvedContent null.
     */
    public String getResolvedContent() {
        if (resolvedContent == null) {
            ROContentTemplate template = body.getNonConstructedContent();
            if (template == null) {
                if (body.getContent() == null) {
                    return "";
                }
                return body.getContent();
            }

            resolvedContent = resolveTemplate(template.getTemplate(), template.getValues());
        }
        return resolvedContent;
    }

    /**
     * The SpannableString is built before resolvedSpannable is assigned, so any resolution inside
     * getResolvedContent adds no spans. The explicit resolveTemplate call that follows attaches
     * them.
     */
    public Spannable getResolvedContentAsSpannable() {
        if (resolvedSpannable == null) {
            ROContentTemplate template = body.getNonConstructedContent();
            if (template == null) {
                return new SpannableString(getResolvedContent());
            } else {
                resolvedSpannable = new SpannableString(getResolvedContent());
                // Resolving again applies the spans to resolvedSpannable
                resolveTemplate(template.getTemplate(), template.getValues());
            }
        }
        return resolvedSpannable;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setSpannableClickListener(SpannableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTintColor(@ColorInt int tintColor) {
        this.tintColor = tintColor;
    }
}
