/*
 * Thin wrappers over newer Android APIs: RemoteViews margin and height setters for widget layouts,
 * RenderNode effects, expedited jobs, and view translation requests keyed on the text value. Each
 * method makes a single platform call, which needs an API level that offers it.
 */
package app.ui.widget;

import android.app.job.JobInfo;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.RemoteViews;

import com.velvatra.fileclean.zen.R;

public abstract class WidgetLayoutUtils {
    /**
     * After the id come the RemoteViews margin type, value and unit. Type 1 is top, 3 bottom, 4
     * start and 5 end, and unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this sets a 6dp top margin on
     * R.id.h_.
     */
    public static void applyHeaderTopMarginSmall(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.h_, 1, 6, 1);
    }

    public static void applyHeaderTopMarginLarge(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.h_, 1, 8, 1);
    }

    public static void applyHeaderBottomMarginTiny(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.h_, 3, 2, 1);
    }

    public static void applyHeaderBottomMargin(RemoteViews remoteViews) {
        // Sets the margin to 0dp, replacing whatever the layout declared for that side.
        remoteViews.setViewLayoutMargin(R.id.h_, 3, 0, 1);
    }

    public static void applyHeaderStartMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.h_, 4, 0, 1);
    }

    public static void applyHeaderEndMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.h_, 5, 0, 1);
    }

    public static void applyFooterTopMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.kq, 1, 0, 1);
    }

    public static void applyFooterBottomMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.kq, 3, 0, 1);
    }

    public static void applyFooterStartMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.kq, 4, 0, 1);
    }

    public static void applyFooterEndMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.kq, 5, 0, 1);
    }

    public static void applyViewStartMargin(RemoteViews remoteViews) {
        remoteViews.setViewLayoutMargin(R.id.ja, 4, 0, 1);
    }

    public static void applyViewHeightFromDimen(RemoteViews remoteViews) {
        // Height is taken from dimension resource R.dimen.eg rather than a fixed number.
        remoteViews.setViewLayoutHeightDimen(R.id.os, R.dimen.eg);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static JobInfo.Builder markExpedited(JobInfo.Builder builder) {
        // Changes and returns the same builder, so the call can sit in a chain.
        builder.setExpedited(true);
        return builder;
    }

    public static void doNothing() {
    }

    /**
     * j is the virtual child id within the view that autofillId identifies.
     */
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder,
                                           TranslationRequestValue translationRequestValue) {
        // The key android:text must match the one getTranslatedText reads back from the response.
        builder.setValue("android:text", translationRequestValue);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
