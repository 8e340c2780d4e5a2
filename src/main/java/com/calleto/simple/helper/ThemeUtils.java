/*
 * Stateless UI helpers built on Android dialogs, intents and views. The trip chooser and the
 * report picker share one setup: DialogTheme style, a full-width window pinned to the bottom, and
 * buttons wired to the caller's listener. The three-argument showAlertDialog uses a plain title,
 * while the other alert builders route through showWithCustomTitle, which adds a styled title and
 * centres the message after showing. The rest launch other apps through implicit intents, animate
 * a progress bar, resolve theme colours, validate email text and resize a view.
 */
package com.calleto.simple.helper;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.Utils;
import com.calleto.simple.R;
import com.calleto.simple.uis.home.adapter.ReportAdapter;
import com.calleto.simple.uis.home.listener.ReportClickListener;
import com.calleto.simple.uis.trip.AddTripListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThemeUtils {

    /**
     * Each trip button dismisses the dialog first and then calls the listener; with a null
     * listener those buttons do nothing and only the close button shuts the dialog.
     */
    public static void addManualTripDialog(Context context, AddTripListener onListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_add_manual_trip);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // The layout must contain btn_business, btn_personal and btn_close; a missing id returns
        // null and setOnClickListener throws.
        ConstraintLayout btnAddBusiness = dialog.findViewById(R.id.btn_business);
        btnAddBusiness.setOnClickListener(v -> {
            if (onListener != null) {
                dialog.dismiss();
                onListener.onAddBusinessTrip();
            }
        });

        ConstraintLayout btnAddPersonal = dialog.findViewById(R.id.btn_personal);
        btnAddPersonal.setOnClickListener(v -> {
            if (onListener != null) {
                dialog.dismiss();
                onListener.onAddPersonalTrip();
            }
        });

        ImageButton btnDismiss = dialog.findViewById(R.id.btn_close);
        btnDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Unlike the trip chooser, an item click first hands the adapter's checked list to the
     * listener and only then dismisses; a null listener leaves the dialog open until Cancel.
     */
    public static void reportDialog(Context context, CharSequence title, List<Integer> checkingList, ReportClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_report);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView titleView = dialog.findViewById(R.id.txt_title);
        // An empty or null title keeps the text the layout defines for txt_title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_report);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        ReportAdapter reportAdapter = new ReportAdapter(checkingList);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setItemClickListener(checkedList -> {
            if (listener != null) {
                listener.onItemReportClick(checkedList);
                dialog.dismiss();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Drives the bar's progress property from 0 to angle over 1000 ms at constant speed; for angle
     * 60 it shows about 30 after 500 ms.
     */
    public static void setAnimationProgressBar(final ProgressBar progressBar, final int angle) {
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", 0, angle);
        progressAnim.setDuration(1000);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.start();
    }

    /**
     * A null url does nothing; with no app able to view the uri, startActivity throws
     * ActivityNotFoundException, which reaches the caller.
     */
    public static void startBrowserWithUrl(Context context, String url) {
        if (url != null) {
            Intent aboutUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(aboutUsIntent);
        }
    }

    /**
     * Returns the colour the context's theme gives attr, or 0 when the theme does not define it;
     * recycle sits in finally so the TypedArray is released even if getColor throws.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static void shareToMultipleApp(Context context, String data) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, "Share to"));
    }

    public static boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * EXTRA_EMAIL takes a String array, so the single recipient is wrapped in one; the subject is
     * fixed and the body left empty.
     */
    public static void sendEmail(Context context, String emailReceive) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailReceive});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Simple Feedback (4.2)");
        context.startActivity(Intent.createChooser(emailIntent, "Send feedback"));
    }

    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getResources().getString(R.string.alert_title));
        dialog.setMessage(message);

        dialog.setPositiveButton(context.getResources().getString(R.string.txt_ok), clickListener);
        dialog.setNegativeButton(context.getResources().getString(R.string.txt_cancel), (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setPositiveButton(context.getResources().getString(R.string.txt_ok), clickListener);
        dialog.setNegativeButton(context.getResources().getString(R.string.txt_cancel), (dialog1, which) -> dialog1.dismiss());
        showWithCustomTitle(context, title, dialog);
    }

    /**
     * Both labels and listeners come from the caller; a null listener still closes the dialog,
     * since AlertDialog buttons dismiss on click.
     */
    public static void showAlertDialog(Context context, String title, String message, String negativeButtonTxt, String positiveButtonTxt, DialogInterface.OnClickListener negativeClick, DialogInterface.OnClickListener positiveClick) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveButtonTxt, positiveClick);
        dialog.setNegativeButton(negativeButtonTxt, negativeClick);
        showWithCustomTitle(context, title, dialog);
    }

    public static void showOkAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setPositiveButton(context.getResources().getString(R.string.txt_ok), clickListener);
        showWithCustomTitle(context, title, dialog);
    }

    private static void showWithCustomTitle(Context context, String title, AlertDialog.Builder builder) {
        TextView customTitleView = new TextView(context);
        customTitleView.setText(title);
        customTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        customTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp22));
        customTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        customTitleView.setPadding(0, Utils.dpToPx(20.0f), 0, Utils.dpToPx(10.0f));
        customTitleView.setTextColor(ContextCompat.getColor(context, R.color.textDefaultColor));

        builder.setCustomTitle(customTitleView);
        // The message view exists only once the dialog is shown, so centring it has to follow
        // show().
        AlertDialog d = builder.show();
        TextView messageView = d.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 0 switches to WRAP_CONTENT; any other value goes as is into LayoutParams.height, read as
     * pixels, so 240 gives 240 px. The view needs layout params already, or the assignment throws.
     */
    public static void changeHeightForViewByHeightDP(ViewGroup view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        view.setLayoutParams(params);
    }
}
