/*
 * Lists the user's wallet records, grouped by day, in a paged RecyclerView. Three buttons pick a
 * group (D coins, gold coins or income), and each one relabels and retags the two options of a
 * dropdown. Choosing an option sets eRecordType, resets the list and loads page one. loadMore
 * sends the request matching eRecordType, and each of the four Get methods turns one page of
 * records into date groups appended to the shared list, advances curPage and sets isComplete once
 * all records are in. Scrolling calls loadMore again, and isLoading keeps one page request in
 * flight at a time.
 */
package com.garmefen.draft.fragment.Wallet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Adapter.TransactionGeneralAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transaction extends Fragment {
    public static Transaction newInstance() {
        return new Transaction();
    }

    private View root;
    /**
     * Created in initBinding; clear calls into it, so resetList must not run before initBinding
     * has set it.
     */
    private TransactionGeneralAdapter transactionGeneralAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_transaction, container, false);
        initBinding();
        return root;
    }

    /**
     * One value per list the screen can show. option_1 and option_2 carry these as view tags, and
     * loadMore switches on the current one to choose the request.
     */
    private enum ERecordType{
        DCOIN_OBTAIN,
        DCOIN_CONSUMPTION,
        GOLD_OBTAIN,
        GOLD_CONSUMPTION,
        INCOME_OBTAIN,
        INCOME_WITHDRAWAL,
    }
    /**
     * The initial value is replaced before any request, because initBinding ends by clicking
     * record_d_coin, which selects DCOIN_OBTAIN.
     */
    private ERecordType eRecordType = ERecordType.INCOME_OBTAIN;
    private void initBinding(){
        RecyclerView content_container = root.findViewById(R.id.content_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        transactionGeneralAdapter = new TransactionGeneralAdapter(requireActivity());
        // The adapter gets the current list object. clear hands it each new list, because clear
        // swaps the list instead of emptying it.
        transactionGeneralAdapter.setList(list);

        content_container.setLayoutManager(layoutManager);
        content_container.setAdapter(transactionGeneralAdapter);
        content_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked on every scroll state change. Repeated triggers while a page is in
                // flight, or after the last page, are dropped by loadMore's guards.
                if(ViewUtil.isSlideToBottom(recyclerView,200)){
                    loadMore();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        LinearLayout dialog = root.findViewById(R.id.dialog);
        FrameLayout dialog_clickable_area = root.findViewById(R.id.dialog_clickable_area);

        TextView selected_option = root.findViewById(R.id.selected_option);
        LinearLayout type_clickable = root.findViewById(R.id.type_clickable);
        // Toggles the dropdown. While it is open the clickable area is stretched to MATCH_PARENT,
        // and it goes back to WRAP_CONTENT on close. setLayoutParams is called again because
        // changing the height field alone does not request a new layout.
        type_clickable.setOnClickListener(view -> {
            if(dialog.getVisibility() == View.VISIBLE){
                dialog.setVisibility(View.GONE);

                dialog_clickable_area.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                dialog_clickable_area.setLayoutParams(dialog_clickable_area.getLayoutParams());
            }
            else {
                dialog.setVisibility(View.VISIBLE);

                dialog_clickable_area.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
                dialog_clickable_area.setLayoutParams(dialog_clickable_area.getLayoutParams());
            }
        });

        TextView option_1 = root.findViewById(R.id.option_1);
        TextView option_2 = root.findViewById(R.id.option_2);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be set before any option is clicked. The record buttons set both
                // tags, and initBinding clicks record_d_coin before the user can tap an option.
                eRecordType = (ERecordType)view.getTag();
                System.out.println(eRecordType);

                // Exactly one option is marked selected, found by comparing the clicked view's id.
                option_1.setSelected(view.getId() == R.id.option_1);
                option_2.setSelected(view.getId() == R.id.option_2);

                // The reset runs even when the same option is chosen again, so picking it reloads
                // from page one.
                resetList();

                // Closes the dropdown through the toggle so the clickable area shrinks as well.
                // The check keeps the programmatic click from a record button from opening a
                // closed dropdown.
                if(dialog.getVisibility() == View.VISIBLE){
                    type_clickable.callOnClick();
                }
                selected_option.setText(((TextView)view).getText());
            }
        };
        option_1.setOnClickListener(onClickListener);
        option_2.setOnClickListener(onClickListener);


        TextView record_d_coin = root.findViewById(R.id.record_d_coin);
        TextView record_gold_coin = root.findViewById(R.id.record_gold_coin);
        TextView record_income = root.findViewById(R.id.record_income);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case marks its button selected, writes the two option labels and stores the
                // matching ERecordType pair as tags. The D coin and gold groups share labels and
                // differ only in their tags.
                switch (view.getId()){
                    case R.id.record_d_coin:
                        record_d_coin.setSelected(true);
                        record_gold_coin.setSelected(false);
                        record_income.setSelected(false);

                        option_1.setText("充值记录");
                        option_1.setTag(ERecordType.DCOIN_OBTAIN);
                        option_2.setText("消费记录");
                        option_2.setTag(ERecordType.DCOIN_CONSUMPTION);
                        break;
                    case R.id.record_gold_coin:
                        record_d_coin.setSelected(false);
                        record_gold_coin.setSelected(true);
                        record_income.setSelected(false);

                        option_1.setText("充值记录");
                        option_1.setTag(ERecordType.GOLD_OBTAIN);
                        option_2.setText("消费记录");
                        option_2.setTag(ERecordType.GOLD_CONSUMPTION);
                        break;
                    case R.id.record_income:
                        record_d_coin.setSelected(false);
                        record_gold_coin.setSelected(false);
                        record_income.setSelected(true);

                        option_1.setText("获取记录");
                        option_1.setTag(ERecordType.INCOME_OBTAIN);
                        option_2.setText("提现记录");
                        option_2.setTag(ERecordType.INCOME_WITHDRAWAL);
                        break;
                }

                // Always switches to the group's first option, which sets eRecordType, resets the
                // list and requests page one. For example, clicking record_gold_coin ends in
                // GetCoinObtain(2, GOLD_OBTAIN).
                option_1.callOnClick();
            }
        };
        record_d_coin.setOnClickListener(clickListener);
        record_gold_coin.setOnClickListener(clickListener);
        record_income.setOnClickListener(clickListener);

        // Sets the starting state: D coin group, first option, first page.
        record_d_coin.callOnClick();
    }


    /**
     * Paging state shared by all record types. curPage is the next page to request, starting at 1;
     * isLoading blocks a second request; isComplete stops requests once the last page is in. Only
     * clear and successful replies change them.
     */
    private int curPage = 1;
    private boolean isLoading = false;
    private boolean isComplete = false;
    /**
     * Day groups in display order. Each Get method appends to this list and the adapter reads it.
     */
    private List<TransactionGeneralAdapter.TimePagingData> list = new ArrayList<>();

    private void resetList(){
        clear();

        // clear runs first, so loadMore sees isLoading and isComplete false and curPage back at 1.
        loadMore();
    }

    private void clear(){
        // Resetting isLoading lets the new type load immediately, even while a reply for the old
        // type is in flight; that stale reply is dropped by the type and list checks in each
        // callback.
        isLoading = false;
        isComplete = false;
        curPage = 1;
        list = new ArrayList<>();
        // The adapter is pointed at the new empty list and redrawn, so the old rows vanish before
        // the first page arrives.
        transactionGeneralAdapter.setList(list);
        transactionGeneralAdapter.notifyDataSetChanged();
    }

    private void loadMore(){
        if(list == null)return;
        // isLoading is set below and cleared only by clear or by a reply carrying the success
        // code, so at most one page request is pending for the current list.
        if(isLoading)return;
        if(isComplete)return;
        isLoading = true;

        // The number passed to GetCoinObtain and GetCoinConsumption selects the currency: 1 for D
        // coins, 2 for gold. It is sent with the request and also picks the unit suffix on each
        // amount.
        switch (eRecordType){
            case DCOIN_OBTAIN:
                GetCoinObtain(1,ERecordType.DCOIN_OBTAIN);
                break;
            case DCOIN_CONSUMPTION:
                GetCoinConsumption(1,ERecordType.DCOIN_CONSUMPTION);
                break;
            case GOLD_OBTAIN:
                GetCoinObtain(2,ERecordType.GOLD_OBTAIN);
                break;
            case GOLD_CONSUMPTION:
                GetCoinConsumption(2,ERecordType.GOLD_CONSUMPTION);
                break;
            case INCOME_OBTAIN:
                GetIncomeObtain();
                break;
            case INCOME_WITHDRAWAL:
                GetIncomeWithdrawal();
                break;
        }
    }



    private void WriteRecord(){
    }


    /**
     * 获取充值记录
     */
    private void GetCoinObtain(int currency, ERecordType eRecordType){
        // The list this page is for: clear() replaces it, even for the same type.
        List<TransactionGeneralAdapter.TimePagingData> requested = list;
         // The eRecordType parameter shadows the field. The callback compares the two, so only a
         // reply for the type still shown is used.
         NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Replies arrive on OkHttp's thread, and the list and paging fields belong to the
                // UI thread: the reply is handled there, and dropped once detached.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(() -> onSuccess(object));
                    return;
                }
                System.out.println(object);
                // Drops replies for a type the user has already switched away from, or for a list
                // since reset, so they do not land in the new list.
                if(Transaction.this.eRecordType != eRecordType || list != requested)return;

                JSONObject data, record;
                try {
                    // A code other than CODE_SUCCESS leaves the list and all paging fields
                    // unchanged.
                    int code = object.getInt("code");
                    if(code == Errors.CODE_SUCCESS.code){
                        data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            record = jsonArray.getJSONObject(i);
                            long createAt = record.getLong("createAt");
                            String sourceDesc = record.getString("sourceDesc");
                            // Obtained amounts get a leading plus and a unit chosen by currency: 1
                            // gives the D coin suffix, any other value the gold suffix. The amount
                            // text is used as sent.
                            String amount = "+" + record.getString("amount") + (currency == 1 ? "D币" : "金币");
                            String date = getDateByTimeStamp(createAt);
                            String time = getTimeByTimeStamp(createAt);
                            TransactionGeneralAdapter.TimePagingData.RecordItem recordItem = new TransactionGeneralAdapter.TimePagingData.RecordItem(time,sourceDesc,amount);

                            // A record joins the last day group when its date string matches that
                            // group's, and otherwise opens a new group. Only the last group is
                            // checked, so a same-day record that follows another day's record
                            // starts a second group for its day. Because the list carries over
                            // between pages, a day split across two pages still merges.
                            if(isLastSameDay(createAt)){
                                list.get(list.size()-1).list.add(recordItem);
                            }else{
                                List<TransactionGeneralAdapter.TimePagingData.RecordItem> curlist = new ArrayList<>();
                                curlist.add(recordItem);
                                TransactionGeneralAdapter.TimePagingData timePagingData = new TransactionGeneralAdapter.TimePagingData(date,curlist);
                                list.add(timePagingData);
                            }
                        }

                        // curPage advances only after the whole page is parsed. A JSONException
                        // partway through leaves curPage and isLoading unchanged, while records
                        // already added stay in the list.
                        curPage++;
                        isLoading = false;

                        // Example: size 20, total 45. After page 1, curPage is 2 and 20*1 < 45.
                        // After page 3, curPage is 4 and 20*3 = 60 >= 45, so isComplete stops
                        // further loads. A total of 0 completes after the first reply.
                        int total = data.getInt("total");
                        // pages loaded so far: curPage - 1
                        if(data.getInt("size") * (curPage - 1) >= total){
                            isComplete =  true;
                        }

                        // This code already runs on the main thread, so runOnUiThread runs the
                        // notify at once. isAdded guards requireActivity, which throws when the
                        // fragment is detached.
                        if(isAdded())requireActivity().runOnUiThread(() -> transactionGeneralAdapter.notifyDataSetChanged());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResultError(JSONObject object, int code) {

            }
            @Override
            public void onServerError(int code) {

            }
        };

        // curPage is read when the request is sent; it advances only when the reply is handled.
        DraftAPI.getCoinObtainRecords(curPage,currency,callback.start());
    }



    /**
     * 获取消费记录
     */
    private void GetCoinConsumption(int currency, ERecordType eRecordType){
        List<TransactionGeneralAdapter.TimePagingData> requested = list;
        // Same flow as GetCoinObtain, against the consumption records request; each row shows
        // sourceName instead of sourceDesc.
        NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(() -> onSuccess(object));
                    return;
                }
                System.out.println(object);
                if(Transaction.this.eRecordType != eRecordType || list != requested)return;

                JSONObject data, record;
                try {
                    int code = object.getInt("code");
                    if(code == Errors.CODE_SUCCESS.code){
                        data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            record = jsonArray.getJSONObject(i);
                            long createAt = record.getLong("createAt");
                            String sourceName = record.getString("sourceName");
                            // No sign is added here; any sign comes from the amount text as sent.
                            String amount = record.getString("amount") + (currency == 1 ? "D币" : "金币");
                            String date = getDateByTimeStamp(createAt);
                            String time = getTimeByTimeStamp(createAt);
                            TransactionGeneralAdapter.TimePagingData.RecordItem recordItem = new TransactionGeneralAdapter.TimePagingData.RecordItem(time,sourceName,amount);

                            if(isLastSameDay(createAt)){
                                list.get(list.size()-1).list.add(recordItem);
                            }else{
                                List<TransactionGeneralAdapter.TimePagingData.RecordItem> curlist = new ArrayList<>();
                                curlist.add(recordItem);
                                TransactionGeneralAdapter.TimePagingData timePagingData = new TransactionGeneralAdapter.TimePagingData(date,curlist);
                                list.add(timePagingData);
                            }
                        }

                        curPage++;
                        isLoading = false;

                        int total = data.getInt("total");
                        // pages loaded so far: curPage - 1
                        if(data.getInt("size") * (curPage - 1) >= total){
                            isComplete =  true;
                        }

                        if(isAdded())requireActivity().runOnUiThread(() -> transactionGeneralAdapter.notifyDataSetChanged());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResultError(JSONObject object, int code) {

            }
            @Override
            public void onServerError(int code) {

            }
        };

        DraftAPI.getConsumptionRecords(curPage,currency,callback.start());
    }

    /**
     * 获取收益记录
     */
    private void GetIncomeObtain(){
        List<TransactionGeneralAdapter.TimePagingData> requested = list;
        // Income records take no currency argument. The type check is against INCOME_OBTAIN
        // directly, and timestamps come from createTime instead of createAt.
        NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(() -> onSuccess(object));
                    return;
                }
                System.out.println(object);
                if(Transaction.this.eRecordType != ERecordType.INCOME_OBTAIN || list != requested)return;

                JSONObject data, record;
                try {
                    int code = object.getInt("code");
                    if(code == Errors.CODE_SUCCESS.code){
                        data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            record = jsonArray.getJSONObject(i);
                            long createTime = record.getLong("createTime");
                            String userModelName = record.getString("userModelName");
                            // Income amounts always get a leading plus and a fixed unit suffix.
                            String amount = "+" + record.getString("amount") + "元";
                            String date = getDateByTimeStamp(createTime);
                            String time = getTimeByTimeStamp(createTime);
                            TransactionGeneralAdapter.TimePagingData.RecordItem recordItem = new TransactionGeneralAdapter.TimePagingData.RecordItem(time,userModelName,amount);

                            if(isLastSameDay(createTime)){
                                list.get(list.size()-1).list.add(recordItem);
                            }else{
                                List<TransactionGeneralAdapter.TimePagingData.RecordItem> curlist = new ArrayList<>();
                                curlist.add(recordItem);
                                TransactionGeneralAdapter.TimePagingData timePagingData = new TransactionGeneralAdapter.TimePagingData(date,curlist);
                                list.add(timePagingData);
                            }
                        }

                        curPage++;
                        isLoading = false;

                        int total = data.getInt("total");
                        // pages loaded so far: curPage - 1
                        if(data.getInt("size") * (curPage - 1) >= total){
                            isComplete =  true;
                        }

                        if(isAdded())requireActivity().runOnUiThread(() -> transactionGeneralAdapter.notifyDataSetChanged());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResultError(JSONObject object, int code) {

            }
            @Override
            public void onServerError(int code) {

            }
        };

        DraftAPI.obtainRecord(curPage,callback.start());
    }

    /**
     * 获取提现记录
     */
    private void GetIncomeWithdrawal(){
        List<TransactionGeneralAdapter.TimePagingData> requested = list;
        // Withdrawal rows show a status label where the other types show a description.
        NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(() -> onSuccess(object));
                    return;
                }
                System.out.println(object);
                if(Transaction.this.eRecordType != ERecordType.INCOME_WITHDRAWAL || list != requested)return;

                JSONObject data, record;
                try {
                    int code = object.getInt("code");
                    if(code == Errors.CODE_SUCCESS.code){
                        data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            record = jsonArray.getJSONObject(i);
                            long createTime = record.getLong("createTime");
                            String status = "";
                            // Maps each listed status code to its label. A code not listed leaves
                            // the label empty, and the record is still added.
                            switch (record.getInt("status")){
                                case 0:
                                    status = "提现中";
                                    break;
                                case 1:
                                    status = "提现成功";
                                    break;
                                case 2:
                                    status = "提现失败";
                                    break;
                                case -1:
                                    status = "提现失效";
                                    break;
                                case 4:
                                    status = "提现挂单";
                                    break;
                                case 15:
                                    status = "提现取消";
                                    break;
                            }
                            // Withdrawals get a leading plus and the same unit suffix as income.
                            String amount = "+" + record.getString("amount") + "元";
                            String date = getDateByTimeStamp(createTime);
                            String time = getTimeByTimeStamp(createTime);
                            TransactionGeneralAdapter.TimePagingData.RecordItem recordItem = new TransactionGeneralAdapter.TimePagingData.RecordItem(time,status,amount);

                            if(isLastSameDay(createTime)){
                                list.get(list.size()-1).list.add(recordItem);
                            }else{
                                List<TransactionGeneralAdapter.TimePagingData.RecordItem> curlist = new ArrayList<>();
                                curlist.add(recordItem);
                                TransactionGeneralAdapter.TimePagingData timePagingData = new TransactionGeneralAdapter.TimePagingData(date,curlist);
                                list.add(timePagingData);
                            }
                        }

                        curPage++;
                        isLoading = false;

                        int total = data.getInt("total");
                        // pages loaded so far: curPage - 1
                        if(data.getInt("size") * (curPage - 1) >= total){
                            isComplete =  true;
                        }

                        if(isAdded())requireActivity().runOnUiThread(() -> transactionGeneralAdapter.notifyDataSetChanged());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResultError(JSONObject object, int code) {

            }
            @Override
            public void onServerError(int code) {

            }
        };

        DraftAPI.withdrawalRecord(curPage,callback.start());
    }





    /**
     * 辅助函数
     */
    public boolean isLastSameDay(long timestamp){
        // Compares against the last group's date. On an empty list getLastRecordTime returns an
        // empty string, which a formatted date never equals, so the first record always opens a
        // group.
        String date = getDateByTimeStamp(timestamp);
        String lastDate = getLastRecordTime();
       return date.equals(lastDate);
    }
    public String getDateByTimeStamp(long timestamp){
        // A new formatter per call; SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String milliSecondDateString = sdf.format(new Date(timestamp));
        // Formatted in the default time zone, then split on the dashes into year, month and day.
        String[] dateParts = milliSecondDateString.split("-");

        String curYear = dateParts[0];
        String curMonth = dateParts[1];
        String curDay = dateParts[2];

        // The year is dropped for dates in the current year, giving MM-dd, and kept as yyyy-MM-dd
        // otherwise. So two dates with the same month and day but different years never produce
        // equal labels.
        String year = Objects.equals(curYear, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) ? "" : curYear + "-";
        return year + curMonth + "-" + curDay;
    }
    public String getTimeByTimeStamp(long timestamp){
        // Time of day on a 24-hour clock, shown on each row.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }
    public String getLastRecordTime(){
        if(list.size() == 0) {
            return "";
        }else {
            return list.get(list.size()-1).date;
        }
    }

}
