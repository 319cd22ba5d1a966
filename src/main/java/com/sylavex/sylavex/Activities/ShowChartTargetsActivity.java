/*
 * Shows a line chart of accumulated done hours for one target. onCreate applies the saved
 * language, binds the views, builds the API client and reads the target id and title from the
 * intent extras. It then requests the report if a network is available, or shows the retry button
 * if not. loadChart asks for the report for the stored page and today's date. Its callback hides
 * the progress view and then either draws the chart through fillLineChart, shows the empty message
 * when fewer than two points arrive, or shows the retry button on any error. The retry button
 * calls loadChart again with the same page and id.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.sylavex.sylavex.Models.TargetReportResponseModel;
import com.sylavex.sylavex.Models.TargetReportResponseModel2;
import com.sylavex.sylavex.Models.TargetReportResponseModel3;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.network.NetworkUtils;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowChartTargetsActivity extends AppCompatActivity {

    //properties
    public ApiService repository;
    /**
     * Created before super.onCreate because the locale step reads the saved language from it.
     */
    public AppPrefs preferences;
    public SnackbarHelper messageHelper;
    /**
     * Holds the most recent report request; each loadChart call overwrites it.
     */
    public Call<TargetReportResponseModel> reportCall;

    /**
     * Set from the Targets_Id extra, or to an empty string when that extra is absent; it stays
     * null when the intent has no extras at all.
     */
    public String targetsId;
    public String targetTitle;
    /**
     * Nothing in this class changes it, so every request asks for page 1.
     */
    public int pageNumber = 1;

    //view
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    @BindView(R.id.lineChart)
    public LineChart lineChart;

    @BindView(R.id.progressBar)
    public LoadingWavy progressBar;

    @BindView(R.id.btnTry)
    public TextView btnTry;

    @BindView(R.id.empty_textView_chart)
    public TextView empty_textView_chart;

    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;


    /**
     * The binder attaches this to r_btn_back; finish ends this activity and returns to the screen
     * that started it.
     */
    @OnClick(R.id.r_btn_back)
    public void sub1(View v) {
        ShowChartTargetsActivity.this.finish();
    }

    /**
     * Checks connectivity first, so a request goes out only when a network is available. Offline,
     * the snackbar appears and the retry button stays visible. Online, it reuses the stored page
     * number and target id.
     */
    @OnClick(R.id.btnTry)
    public void sub4(View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            btnTry.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadChart(pageNumber, targetsId);

        } else {
            messageHelper.showMessage(this, rootLayout, getString(R.string.pls_check_network));
            btnTry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        // The locale is applied to the resource configuration before setContentView, so the
        // inflated layout and getString use the saved language.
        Locale myLocale = ViewUtils.toLocale(preferences.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);

        setContentView(R.layout.activity_show_chart_targets);

        // Must follow setContentView, because the binder looks views up in the inflated layout and
        // throws if one is missing.
        ButterKnife.bind(this);

        repository = RetrofitClient.createApiService(this);
        messageHelper = new SnackbarHelper();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.targetsId = bundle.getString("Targets_Id", "");
            targetTitle = bundle.getString("target_title", "");
            txtToolbarTitle.setText(targetTitle);
        }

        // When offline on first load, the view ends in the same state sub4 leaves: progress hidden
        // and retry shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadChart(pageNumber, targetsId);

        } else {
            messageHelper.showMessage(this, rootLayout, getString(R.string.pls_check_network));
            progressBar.setVisibility(View.GONE);
            btnTry.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends one report request and sets the view states from its outcome. While the request is
     * pending, only the progress view is shown, with the chart and empty message hidden. Success
     * reveals either the chart or the empty message, and any failure reveals the retry button.
     * btnTry is never hidden here, only in sub4. pag and tId go straight to the API.
     */
    public final void loadChart(int pag, String tId) {
        // Every view is null-checked before use, here and in the callbacks, so an unbound or
        // cleared view is skipped rather than dereferenced.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (lineChart != null) {
            lineChart.setVisibility(View.GONE);
        }
        if (empty_textView_chart != null) {
            empty_textView_chart.setVisibility(View.GONE);
        }

        // report date, formatted as yyyy/MM/dd in UTC
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(calendar.getTimeZone());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The date argument comes from ViewUtils.formatCalendar, given the day-of-month field, the
        // current year and month and the UTC formatter. The request also carries the stored
        // authorization header.
        reportCall = repository.getTargetReport(preferences.getAuthorizationHeader(), pag, tId,
                ViewUtils.formatCalendar(calendar, Calendar.DAY_OF_MONTH, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), format));

        // enqueue runs the request in the background; on Android, Retrofit delivers the callbacks
        // on the main thread, so views can be changed directly.
        if (reportCall != null) {
            reportCall.enqueue(new Callback<TargetReportResponseModel>() {
                @Override
                public void onResponse(Call<TargetReportResponseModel> call, Response<TargetReportResponseModel> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        // A successful HTTP response still needs statusCode 200 and non-null data
                        // in the body; anything else ends in the retry state.
                        if (response.body().getStatusCode() == 200 && response.body().getData() != null) {

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // Zero or one point shows the empty message and keeps the chart
                            // hidden; two or more points draw the chart.
                            if (response.body().getData().getLstPoints().size() < 2) {
                                if (empty_textView_chart != null) {
                                    empty_textView_chart.setVisibility(View.VISIBLE);
                                }
                                if (lineChart != null) {
                                    lineChart.setVisibility(View.GONE);
                                }

                            } else {
                                if (empty_textView_chart != null) {
                                    empty_textView_chart.setVisibility(View.GONE);
                                }
                                if (lineChart != null) {
                                    lineChart.setVisibility(View.VISIBLE);
                                }

                                fillLineChart(response.body().getData());
                            }


                        } else {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                            if (empty_textView_chart != null) {
                                empty_textView_chart.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Client errors (400–499) and every other unsuccessful status take the
                        // same path: progress hidden, retry shown, empty message hidden.
                        if (response.code() >= 400 && response.code() < 500) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                            if (empty_textView_chart != null) {
                                empty_textView_chart.setVisibility(View.GONE);
                            }
                        } else {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                            if (empty_textView_chart != null) {
                                empty_textView_chart.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TargetReportResponseModel> call, Throwable t) {
                    // Network and conversion failures end in the same retry state as an error
                    // response.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (btnTry != null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }
                    if (empty_textView_chart != null) {
                        empty_textView_chart.setVisibility(View.GONE);
                    }
                }

            });

        }//end if

    }

    /**
     * Builds a cumulative series in which entry i+1 holds the sum of done minutes for points 0..i,
     * in hours. For example, minutes 30, 90 and 60 give entries (1, 0.5), (2, 2.0) and (3, 3.0).
     */
    private void fillLineChart(TargetReportResponseModel2 model) {

        ArrayList<Entry> values = new ArrayList<>();

        // running total of done time, in hours
        float hour = 0;

        for (int i = 0; i < model.getLstPoints().size(); i++) {

            // Dividing by 60.0F turns minutes into fractional hours; each element must be a
            // TargetReportResponseModel3, or the cast throws.
            float hours = ((TargetReportResponseModel3) model.getLstPoints().get(i)).getTotDoneTimeMinutes() / 60.0F;

            hour += hours;

            // X starts at 1, so the first point sits to the right of the axis minimum of 0 set
            // below.
            Entry v = new Entry(i + 1, hour);
            values.add(v);
        }


        LineDataSet set1 = new LineDataSet(values, "DataSet 1");

        preferences.getTheme().equals(getString(R.string.dark));
        int colorSelectedSet = getResources().getColor(R.color.primary_color);
        int colorLabels = getResources().getColor(R.color.colorTitle2);

        // line and circle colors
        // The line and its circles carry exactly one colour, the primary colour.
        set1.setColor(colorSelectedSet);
        set1.setCircleColor(colorSelectedSet);


        set1.setLineWidth(1.5F);
        set1.setCircleRadius(3.5F);

        set1.setDrawCircleHole(false);
        set1.setValueTextSize(0.0F);
        set1.setDrawValues(false);

        ILineDataSet iBarDataSet = set1;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(iBarDataSet);

        LineData data = new LineData(dataSets);
        lineChart.setData(data);

        lineChart.getDescription().setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        lineChart.setPinchZoom(true);

        // Grid lines on all three axes use dashes of length 5, gaps of 5 and phase 0.
        lineChart.getXAxis().enableGridDashedLine(5.0F, 5.0F, 0.0F);

        lineChart.getXAxis().setGridColor(getResources().getColor(R.color.colorTitle2));
        lineChart.getXAxis().setTextColor(colorLabels);

        lineChart.getAxisRight().enableGridDashedLine(5.0F, 5.0F, 0.0F);

        lineChart.getAxisRight().setGridColor(getResources().getColor(R.color.colorTitle2));
        lineChart.getAxisRight().setTextColor(colorLabels);

        lineChart.getAxisLeft().enableGridDashedLine(5.0F, 5.0F, 0.0F);

        lineChart.getAxisLeft().setGridColor(getResources().getColor(R.color.colorTitle2));
        lineChart.getAxisLeft().setTextColor(colorLabels);



        // The x range runs from 0 to n while the points sit at 1..n, which leaves space at the
        // left edge; for example, 4 points span 0 to 4.
        lineChart.getXAxis().setAxisMinimum(0.0F);
        lineChart.getXAxis().setAxisMaximum(model.getLstPoints().size());

        int xLabels = model.getLstPoints().size();
        // With 15 or more points, the label count is forced to 15 evenly spaced labels; below 15,
        // the library picks the count.
        if (xLabels >= 15) {
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setLabelCount(15, true);
        }

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);


    }


}
