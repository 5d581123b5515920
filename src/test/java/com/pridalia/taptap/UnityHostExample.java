package com.pridalia.taptap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays Unity's part: runs the steps in -Dcalls, as README says. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static Dialog lastDialog;
    private static Toast lastToast;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        run(System.getProperty("calls", ""));
    }

    static void run(String calls) throws Exception {
        for (String step : calls.split(";")) {
            String[] fields = step.split("\\|", -1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (fields[0].equals("type")) {
                List<EditText> texts = find(dialog.getWindow().getDecorView(), EditText.class);
                for (int i = 1; i < fields.length; i++) {
                    texts.get(i - 1).setText(fields[i]);
                }
            } else if (fields[0].equals("wait")) {
                SystemClock.sleep(Long.parseLong(fields[1]));
            } else if (fields[0].equals("click")) {
                for (Button button : find(dialog.getWindow().getDecorView(), Button.class)) {
                    if (button.getText().toString().equals(fields[1])) {
                        button.performClick();
                    }
                }
            } else {
                String[] name = fields[0].split("\\.");
                String pkg = name[0].equals("Main") ? "com.pridalia.taptap." : "com.pridalia.system.";
                Class<?>[] types = new Class<?>[fields.length - 1];
                Arrays.fill(types, String.class);
                Class.forName(pkg + name[0]).getMethod(name[1], types)
                        .invoke(null, (Object[]) Arrays.copyOfRange(fields, 1, fields.length));
            }
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
                System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle());
            }
            lastDialog = dialog;
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
