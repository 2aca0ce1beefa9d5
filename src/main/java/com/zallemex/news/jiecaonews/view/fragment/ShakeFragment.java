/*
 * Runs a shake-to-find screen: shaking the device or tapping the go button fetches one article
 * from the server and shows it as a card that opens the full article. The accelerometer listener
 * is registered in onResume and removed in onPause. onSensorChanged and onClick both call
 * triggerShake, which vibrates and plays a shake animation, then sends a Volley request tagged
 * with TAG when the animation ends. The reply reaches onArticleLoaded, which changes the prompt
 * and shows the card on success; onDetach cancels requests still pending under the tag.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.background.request.ArticleThruRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.view.DetailArticle;

import java.text.SimpleDateFormat;
import java.util.Random;

/**
 * 摇一摇
 */
public class ShakeFragment extends Fragment implements SensorEventListener,View.OnClickListener{

    private static final String TAG = ShakeFragment.class.getSimpleName();
    private static final long VIBRATE_DURATION = 100;
    /**
     * Compared against the raw x and y acceleration in m/s²; gravity alone is about 9.8, so
     * holding the phone upright stays below 11 and only an added jolt passes.
     */
    private static final long SHAKE_THRESHOLD = 11;                 //设定摇晃感应系数
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private RequestQueue requestQueue;

    ImageView shakeImage;

    Button goButton;
    View resultContainer;
    TextView titleView;
    TextView seriesNameView;
    ImageView iconView;

    View promptContainer;
    ProgressBar progressBar;
    TextView promptText;

    private NewsListItem currentItem;

    private TimeMachineTask timeMachineTask;

    // 查找成功时随机显示的提示语
    private String[] promptTexts;
    /**
     * True from the start of a shake until its animation ends, or until the network check fails,
     * so repeated sensor events during one shake start only one animation and one request.
     */
    private boolean loading;

    /**
     * Request code passed to the activity when the result card opens DetailArticle.
     */
    public static final int REQUEST_CODE_DETAIL = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sensorManager = (SensorManager)getActivity().getSystemService(getActivity().SENSOR_SERVICE);
        vibrator = (Vibrator)getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        View view = inflater.inflate(R.layout.fragment_shake, container, false);
        shakeImage = (ImageView) view.findViewById(R.id.shake_pic);
        goButton = (Button) view.findViewById(R.id.go);
        resultContainer = view.findViewById(R.id.shake_resule_container);
        titleView = (TextView) view.findViewById(R.id.title);
        seriesNameView = (TextView) view.findViewById(R.id.series_name);
        iconView = (ImageView) view.findViewById(R.id.icon);

        promptContainer = view.findViewById(R.id.traveling_prompt_container);
        progressBar = (ProgressBar) view.findViewById(R.id.travaling_probress_bar);
        promptText = (TextView) view.findViewById(R.id.travaling_prompt_text);


        resultContainer.setOnClickListener(this);
        goButton.setOnClickListener(this);
        // The screen starts with the idle prompt and no result card.
        showPrompt(false, getActivity().getString(R.string.prepare_shake_prompt));
        resultContainer.setVisibility(View.GONE);
        // Loaded once here; pickRandomPrompt falls back to a single string if this array is empty.
        promptTexts = getActivity().getResources().getStringArray(R.array.shake_loop_up_success_prompt);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The queue is set only after the activity is created, and requestTimeMachine needs it to
        // send the request.
        requestQueue = VolleyHelper.getRequestQueue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening stops in onPause, so shakes while the screen is hidden trigger nothing.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                sensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 传感器信息改变时执行该方法
        if (event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
            float[] values = event.values;
            // Only x and y are tested, and either one is enough: values of (12, 0, 9.8) trigger,
            // while (3, 10, 2) do not; z is ignored, so a jolt only along the screen's normal
            // never counts.
            if(Math.abs(values[0])>SHAKE_THRESHOLD||Math.abs(values[1])>SHAKE_THRESHOLD){
                triggerShake();
            }
        }
    }

    @Override
    public void onDetach() {
        // Null when the fragment detaches before onActivityCreated has run.
        if(requestQueue!=null){
            requestQueue.cancelAll(TAG);
        }
        super.onDetach();
    }

    private void triggerShake(){
        // shakeImage is null until onCreateView runs, and loading blocks a second shake while one
        // is in progress.
        if(shakeImage!=null && !loading){
            loading = true;
            vibrator.vibrate(VIBRATE_DURATION);
            if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtil.showNetworkError(getActivity());
                // Cleared at once here because no animation will run to clear it.
                loading = false;
            } else {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        resultContainer.setVisibility(View.GONE);
                        showPrompt(true, getActivity().getString(R.string.shake_looking_up_prompt));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Cleared before the request starts, so a new shake may begin while the
                        // lookup is still pending.
                        loading = false;
                        requestTimeMachine();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                shakeImage.startAnimation(animation);
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void requestTimeMachine(){
        // A null response or a request error reaches onArticleLoaded as null, which shows the
        // failure prompt.
        ArticleThruRequest request = new ArticleThruRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onArticleLoaded(null);
            }
        });
        request.setListener(new Response.Listener<PBAboutArticle.PBArticle>() {
            @Override
            public void onResponse(PBAboutArticle.PBArticle pbArticle) {
                // A new formatter is created for each response, since SimpleDateFormat holds
                // mutable state; it is handed to PBTransfer for the conversion.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (pbArticle != null ) {
                    NewsListItem article = PBTransfer.toNewsListItem(pbArticle,
                            dateFormat);
                    onArticleLoaded(article);
                } else {
                    onArticleLoaded(null);
                }
            }
        });
        // The tag lets onDetach cancel this request with cancelAll(TAG).
        request.setTag(TAG);
        requestQueue.add(request);
    }

    private void showPrompt(boolean showProgress, String message) {
        // The prompt text is always visible; only the spinner depends on showProgress.
        promptContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        promptText.setVisibility(View.VISIBLE);
        promptText.setText(message);
    }

    private void showArticle(NewsListItem article) {
        if(getActivity() != null) {
            resultContainer.setVisibility(View.VISIBLE);
            titleView.setText(article.getTitle());
            seriesNameView.setText(article.getSeriesName());
            // A null or blank icon URL clears any image left from an earlier result and shows the
            // default background; otherwise ImageLoader fetches the icon.
            if (article.getIcon() == null || TextUtils.isEmpty(article.getIcon().trim())) {
                iconView.setImageDrawable(null);
                iconView.setBackgroundResource(R.drawable.news_list_default);
            } else {
                ImageLoader.loadImage(article.getIcon(), iconView);
            }

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_bottom_and_fade_in);
            resultContainer.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                triggerShake();
                break;
            case R.id.shake_resule_container:
                Intent intent = new Intent(getActivity(), DetailArticle.class);
                // Opens the last loaded item; currentItem is null after a failed lookup, but the
                // card becomes visible only after a successful one.
                intent.putExtra("item", currentItem);
                getActivity().startActivityForResult(intent, REQUEST_CODE_DETAIL);
                break;
        }
    }

    private void onArticleLoaded(NewsListItem article) {
        // Results that arrive while the fragment has no activity are dropped, since the prompt
        // strings and views need it.
        if(getActivity() != null) {
            currentItem = article;
            if (currentItem != null) {
                showPrompt(false, pickRandomPrompt());
                showArticle(article);
            } else {
                showPrompt(false, getActivity().getString(R.string.shake_look_up_failed_prompt));
            }
        }
    }

    private String pickRandomPrompt() {
        String prompt;
        if(promptTexts!=null && promptTexts.length>0){
            Random random = new Random();
            // nextInt returns a value from 0 to length minus 1, so with five prompts the index is
            // one of 0 to 4, each equally likely.
            int index = random.nextInt(promptTexts.length);
            prompt = promptTexts[index];
        }else {
            prompt = getActivity().getString(R.string.shake_look_up_syccess_prompt_default);
        }
        return prompt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request or result code, returning hides the old card and shows the retry
        // prompt so the user can shake again.
        if(resultContainer!=null) {
            resultContainer.setVisibility(View.GONE);
            showPrompt(false, "换个姿势，再来一发！");
        }


    }

    /**
     * Background loader that fetches an article through a blocking API call; the constructor sets
     * a 10 × 1000 = 10,000 ms timeout on BaseTask.
     */
    private class TimeMachineTask extends BaseTask{
        public TimeMachineTask(){
            setTimeoutMs(10*1000);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchArticle((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverArticle((NewsListItem) result);
        }

        protected NewsListItem fetchArticle(Void... params) {
            try {
                // Any exception from the call or the conversion is printed and turns into null,
                // the same value that an empty response gives.
                PBAboutArticle.PBArticle pbArticle = ApiServicePool.getMainApi().takeTimeMachine();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (pbArticle != null ) {
                    NewsListItem article = PBTransfer.toNewsListItem(pbArticle,
                            dateFormat);
                    return article;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void deliverArticle(NewsListItem article) {
            // Runs BaseTask's own onPostExecute first, then hands the article, which may be null,
            // to onArticleLoaded.
            super.onPostExecute(article);
            onArticleLoaded(article);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task reports null, so the screen shows the failure prompt in place of
            // the spinner.
            onArticleLoaded(null);
        }
    }

}
