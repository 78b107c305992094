/*
 * Runs an 80-second countdown on a button. onPreExecute disables clicks, and the background loop
 * publishes the seconds left once a second. Each update on the UI thread shows the count as "Ns".
 * At 0, or once stopped is set, the button text returns to "获取验证码" and clicks come back.
 */
package com.ixneren.common.customview.countdown;

import android.os.AsyncTask;
import android.widget.Button;

public final class CountdownTask extends AsyncTask {
    /**
     * 按钮
     */
    Button button;
    /**
     * 结束按钮操作
     */
    boolean stopped;
    /**
     * 倒计时
     */
    int secondsLeft;

    public CountdownTask(Button button) {
        this.button = button;
        stopped = false;
        secondsLeft = 80;
    }

    private String countDown() {
        while (true) {
            if (stopped) return null;
            // Publishing comes before the zero check, so every value from 80 down to 0 reaches
            // onProgressUpdate, and the 0 restores the button.
            publishProgress(new Integer[]{secondsLeft});
            if (secondsLeft == 0) {
                return null;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            secondsLeft--;
        }
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public final void cancel() {
        // The background loop sees the flag on its next pass, within about a second, while the
        // button is restored here at once.
        stopped = true;
        button.setText("获取验证码");
        button.setClickable(true);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return countDown();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        button.setClickable(false);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] val = (Integer[]) values;
        if (val[0] != 0 && !stopped) {
            button.setText(val[0] + "s");
        } else {
            button.setText("获取验证码");
            button.setClickable(true);
        }
        super.onProgressUpdate(val);
    }
}
