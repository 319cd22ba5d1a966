/*
 * Retrofit callback that fills ListFragment's task list from a select-date response and sets its
 * loading, retry and empty-state views. A body with status code 200 becomes the static
 * ListFragment.selectDateTaskList and a new adapter. An empty list shows a message chosen by the
 * filter or the sidebar title. Every other outcome stops the refresh spinner, shows the retry
 * button and posts a snackbar. The filter passed in at construction decides which empty message
 * applies.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList;
import com.sylavex.sylavex.Models.GetDOitResponseSelectDateModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.ListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TaskListResponseCallback implements Callback<GetDOitResponseSelectDateModel> {

    public final ListFragment fragment;
    public final String filter;

    public TaskListResponseCallback(ListFragment fragment, String filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public void onResponse(Call<GetDOitResponseSelectDateModel> call, Response<GetDOitResponseSelectDateModel> response) {
        // When fragment.activity is null, the response is dropped with no change to any view.
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                // An HTTP success with no body gets the same error views as a non-200 status code.
                if (response.body() == null) {
                    fragment.swipRefresh.setRefreshing(false);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.r_empty.setVisibility(View.GONE);
                    fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, fragment.getString(R.string.problem_login));
                    return;
                }
                // This checks the status code inside the body, not the HTTP code; only 200 fills
                // the list.
                if (response.body().getStatusCode() == 200) {
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.GONE);
                    fragment.swipRefresh.setRefreshing(false);
                    // The list is kept in a static field, so it is shared by every ListFragment
                    // instance. The adapter also receives the response's percentage.
                    ListFragment.selectDateTaskList = response.body().getData();
                    fragment.tabListAdapter = new Adapter_TaskHomeListTabList(fragment.activity, ListFragment.selectDateTaskList, response.body().getPercentage());
                    fragment.recyclerView1.setAdapter(fragment.tabListAdapter);
                    // The item listener is set after the adapter is attached and wraps this
                    // callback.
                    fragment.tabListAdapter.listener = new TaskHomeHolderRef(this);
                    // ----------------------------------------------------
                    if (ListFragment.selectDateTaskList == null) {
                        return;
                    }
                    // Empty-list messages are tried in order: filter "all", "upcoming", "done",
                    // then sidebar title "target_id". For example, an empty list with filter
                    // "done" shows message_done_sidebar. An empty list that matches none of them
                    // falls through and hides r_empty.
                    if (ListFragment.selectDateTaskList.size() == 0 && filter.equals("all")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.tab_today_tomorrow_someday_empty_text));
                        return;
                    }else if(ListFragment.selectDateTaskList.size() == 0 && filter.equals("upcoming")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_upcoming_sidebar));
                        return;
                    }else if(ListFragment.selectDateTaskList.size() == 0 && filter.equals("done")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_done_sidebar));
                        return;
                    }else if(ListFragment.selectDateTaskList.size() == 0 && fragment.prefsHelper.getSelectedSidebarTitle().equals("target_id")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_target_sidebar));
                        return;
                    }
                    // ----------------------------------------------------
                } else {
                    fragment.swipRefresh.setRefreshing(false);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.r_empty.setVisibility(View.GONE);
                    fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, fragment.getString(R.string.problem_login));
                    return;
                }
            } else {
                // For 4xx codes, the error body is parsed as JSON and its "message" is shown. A
                // null error body, non-JSON text or a missing key lands in the catch, which shows
                // the generic message instead.
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, jsonObject.getString("message"));
                        fragment.progressBar13.setVisibility(View.GONE);
                        fragment.btnTry.setVisibility(View.VISIBLE);
                        fragment.r_empty.setVisibility(View.GONE);
                        fragment.swipRefresh.setRefreshing(false);
                        return;
                    } catch (Exception e) {
                        fragment.progressBar13.setVisibility(View.GONE);
                        fragment.btnTry.setVisibility(View.VISIBLE);
                        fragment.r_empty.setVisibility(View.GONE);
                        fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, fragment.getString(R.string.problem_login));
                        fragment.swipRefresh.setRefreshing(false);
                        return;
                    }
                } else {
                    // Other failing codes, such as 5xx, get the error views but do not return, so
                    // r_empty is hidden at the end.
                    fragment.swipRefresh.setRefreshing(false);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, fragment.getString(R.string.problem_login));
                }
            }
            // Reached by a non-empty 200 list, an empty list with no matching message, and failing
            // codes outside 400 to 499.
            fragment.r_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<GetDOitResponseSelectDateModel> call, Throwable e) {
        // A transport failure shows the generic snackbar; each view is null-checked before it is
        // changed.
        if (fragment.activity != null) {
            fragment.networkErrorDialog.showSnackbar(fragment.activity, fragment.rootLayout, fragment.getString(R.string.problem_login));
            if (fragment.progressBar13 != null) {
                fragment.progressBar13.setVisibility(View.GONE);
            }
            if (fragment.btnTry != null) {
                fragment.btnTry.setVisibility(View.VISIBLE);
            }
            if (fragment.r_empty != null) {
                fragment.r_empty.setVisibility(View.GONE);
            }
            if (fragment.swipRefresh != null) {
                fragment.swipRefresh.setRefreshing(false);
            }
        }
    }
}
