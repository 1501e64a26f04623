/*
 * Debug screen that builds a log-file URL from a host, a start date and a plate, downloads that
 * file and lists what it contains. Every change to a watched field reruns refreshFields, which
 * rebuilds the URL and stores the date range, the day string used to parse records and the factor.
 * A button tap reaches onIndexChanged. It downloads and parses the file on a worker thread, then
 * on the UI thread lists either the entries grouped into trips or the time ranges when the black
 * box was not connected. The two static helpers open the date-time pickers.
 */
package com.peltafen.zdebug.calcmoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.peltafen.application.Application;
import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.DateTimePickerDialog;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedEditText;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.zdebug.DebugFragment;
import com.peltafen.zdebug.logfile.LogEntry;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.ErrorLogger;
import unnamed.ValuePair;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.VehicleStateFlag;

public class LoadLogFileFragment extends AbstractFragment implements TextWatcher, BackPressHandler {
    MainActivity activity;
    ExtendedTextView fromDateView;
    Calendar fromCalendar;
    Calendar toCalendar;

    private LogGroupAdapter adapter;
    private ListView listView;
    private Application application;
    private ExtendedEditText logFileEdit;
    private ExtendedEditText tcpEdit;
    private ExtendedEditText plateEdit;
    private ExtendedEditText xnCodeEdit;
    private ExtendedEditText factorEdit;
    private String logDate;
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    private SimpleDateFormat fileDateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
    /**
     * Formats fromCalendar as the day string that parseLogFile passes to LogEntry.parseRecord with
     * every line.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private long lastTimeMillis;
    private long fromMillis;
    private long toMillis;
    private boolean cancelled = false;

    public static LoadLogFileFragment newInstance() {
        LoadLogFileFragment fragment = new LoadLogFileFragment();
        Bundle arguments = newArguments(StringResourceIds.setting_calc_money_by_server_title, LayoutRes2.zdebug_load_logfile_fragment);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        activity = (MainActivity) getActivity();
        application = (Application) activity.getApplication();
    }

    @Override
    protected void initViews(View view) {
        ToastUtils.showSimple(activity, "Bản này chỉ đọc được logfile bằng đầu từ ngày 25/03/2017 nhé");

        listView = (ListView) view.findViewById(ResourceIds.danh_sach_cuoc_trong_ngay);
        // The factor is forced to 2540 before factorEdit is filled from preferences, so the field
        // always starts at that value. factorEdit has no text watcher, so an edit to it reaches
        // preferences only when another watched field changes and reruns refreshFields.
        AppPrefs.setFactorXung(2540);
        logFileEdit = (ExtendedEditText) view.findViewById(ResourceIds.LoadLogFileFragment_logFile);
        fromCalendar = Calendar.getInstance();
        fromDateView = (ExtendedTextView) view.findViewById(ResourceIds.LoadLogFileFragment_date);
        // Each field gets its text before its own watcher is attached. A watcher firing at this
        // point would run refreshFields while later fields such as factorEdit are still
        // unassigned.
        fromDateView.setText(formatDateTime(fromCalendar));
        fromDateView.addTextChangedListener(this);
        View.OnClickListener clickOnFromDate = LoadLogFileClickListener.create(this);
        view.findViewById(ResourceIds.LoadLogFileFragment_from_date_layout).setOnClickListener(clickOnFromDate);

        toCalendar = Calendar.getInstance();
        ExtendedTextView toDateView = (ExtendedTextView) view.findViewById(ResourceIds.LoadLogFileFragment_to_date);
        toDateView.setText(formatDateTime(toCalendar));
        toDateView.addTextChangedListener(this);
        View.OnClickListener clickOnToDate = LoadLogFileViewClickListener.create(this, toDateView);
        view.findViewById(ResourceIds.LoadLogFileFragment_to_date_layout).setOnClickListener(clickOnToDate);
        tcpEdit = (ExtendedEditText) view.findViewById(ResourceIds.LoadLogFileFragment_tcp_edt);
        tcpEdit.setText(AppPrefs.getTcpHost());
        tcpEdit.addTextChangedListener(this);
        plateEdit = (ExtendedEditText) view.findViewById(ResourceIds.LoadLogFileFragment_plate);
        plateEdit.setText(activity.getUserProfile().lastName);
        // This second setText replaces the profile value, so the plate field starts with the fixed
        // text.
        plateEdit.setText("99Z99999");
        plateEdit.addTextChangedListener(this);
        xnCodeEdit = (ExtendedEditText) view.findViewById(ResourceIds.LoadLogFileFragment_xncode);
        xnCodeEdit.setText(activity.getUserProfile().trip.code);
        xnCodeEdit.addTextChangedListener(this);
        factorEdit = (ExtendedEditText) view.findViewById(ResourceIds.LoadLogFileFragment_factorXung);
        factorEdit.setText(String.valueOf(AppPrefs.getFactorXung()));

        view.findViewById(ResourceIds.LoadLogFileFragment_load_file).setOnClickListener(new LoadLogFileIdClickListener(this));
        view.findViewById(ResourceIds.LoadLogFileFragment_disconnect_BB).setOnClickListener(new LoadLogFileIdClickRelay(this));
        // Called by hand because setting the texts above fired no watcher; it sets the URL, the
        // dates and the factor before any button can be tapped.
        refreshFields();
    }

    static void showFromDatePicker(LoadLogFileFragment fragment, View view) {
        new DateTimePickerDialog(fragment.activity, new LoadLogFileCalendarListener(fragment)).show();
    }

    static void showToDatePicker(LoadLogFileFragment fragment, ExtendedTextView toDateView, View view) {
        new DateTimePickerDialog(fragment.activity, new LoadLogFileCalendarTextListener(fragment, toDateView)).show();
    }

    public void refreshFields() {
        // Only the start day is used here; toCalendar plays no part in the URL or in parsing.
        logDate = dateFormat.format(fromCalendar.getTime());
        logFileEdit.setText(getString(StringResourceIds.setting_logfile_ip,
                tcpEdit.getText().toString(),
                slashDateFormat.format(fromCalendar.getTime()),
                plateEdit.getText().toString()));
        int factor = CollectionUtils.safeParseInt(factorEdit.getText().toString().trim());
        AppPrefs.setFactorXung(factor);
        fromMillis = fromCalendar.getTimeInMillis();
        toMillis = toCalendar.getTimeInMillis();
    }

    @Override
    public void onBackPressed() {
        activity.showFragment((AbstractFragment) DebugFragment.newInstance());
    }

    /**
     * Called with the id of the button tapped: the load button lists the trips of the log file,
     * the taximeter button the times the taximeter was not connected. The file is downloaded off
     * the main thread.
     */
    final void onIndexChanged(int i) {
        // The URL is read here on the UI thread, because views must not be touched from the worker
        // thread below.
        String url = logFileEdit.getText().toString();
        new Thread(() -> {
            ArrayList<LogEntry> entries = downloadLogFile(url);
            // The results are applied through runOnUiThread because the list view and its adapter
            // may only change on the UI thread. A null list means the download or its HTTP status
            // failed.
            activity.runOnUiThread(() -> {
                if (entries == null) {
                    ToastUtils.showSimple(activity, "ko load được file");
                } else if (i == ResourceIds.LoadLogFileFragment_load_file) {
                    adapter = new LogGroupAdapter(this, activity, groupByTrip(entries));
                    listView.setAdapter(adapter);
                } else {
                    listView.setAdapter(new TimeRangeAdapter(this, activity, findDisconnectedRanges(entries)));
                }
            });
        }).start();
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        refreshFields();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public ArrayList<LogEntry> downloadLogFile(String urlPath) {
        HttpURLConnection conn = null;
        InputStream stream = null;
        ArrayList<LogEntry> entries = null;
        try {
            URL url = new URL(urlPath);
            AppLogger.debug(url.toString());
            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 10 seconds, so an unreachable host makes the worker thread return
            // null instead of blocking it indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            int statusCode = conn.getResponseCode();
            // Only a 200 response is parsed; any other status is logged and the method returns
            // null.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                stream = conn.getInputStream();
                // parse source file into LogEntries
                entries = parseLogFile(stream);
            } else
                AppLogger.error("Response Code:" + statusCode);
            if (stream != null)
                stream.close();
        } catch (Exception e) {
            // Any exception returns whatever entries holds, which is null unless parsing had
            // already finished. The finally block still disconnects.
            return entries;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return entries;
    }

    public ArrayList<LogEntry> parseLogFile(InputStream is) {
        ArrayList<LogEntry> entries = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            entries = new ArrayList<LogEntry>();
            String line;
            // Lines for which parseRecord returns null are skipped. The loop also stops early once
            // cancelled is true and keeps the entries read so far.
            while ((line = reader.readLine()) != null && !cancelled) {
                LogEntry entry = LogEntry.parseRecord(line, logDate);
                if (entry != null) {
                    entries.add(entry);
                }
            }
            reader.close();
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return entries;
    }

    /**
     * Groups consecutive entries whose HAS_USER value is 3 under keys 1, 2, 3 and so on. A group
     * closes when an entry without that value follows one that has it, unless that entry's
     * statusCode is 1073741832. Entries with that status code and no HAS_USER value of 3 never
     * become prevEntry, so they neither close a group nor prevent a later entry from closing it.
     * For example, HAS_USER values 3, 3, 0, 3 with ordinary status codes give group 1 with the
     * first two entries and group 2 with the last one.
     */
    public SparseArray<ArrayList<LogEntry>> groupByTrip(ArrayList<LogEntry> entries) {
        SparseArray<ArrayList<LogEntry>> groupsMap = new SparseArray<>();
        try {
            int groupId = 1;
            LogEntry prevEntry = null;
            for (LogEntry entry : entries) {
                if (entry.values.get(VehicleStateFlag.HAS_USER) == 3) {
                    // The id only rises right after a grouped entry, and the next grouped entry
                    // opens the new key, so the stored keys have no gaps.
                    ArrayList<LogEntry> group = groupsMap.get(groupId);
                    if (group == null) {
                        group = new ArrayList<>();
                        groupsMap.put(groupId, group);
                    }
                    group.add(entry);
                } else if (prevEntry != null &&
                        prevEntry.values.get(VehicleStateFlag.HAS_USER) == 3 &&
                        entry.statusCode != 1073741832) {
                    ErrorLogger.logObject(entry);
                    groupId++;
                }
                if (entry.statusCode != 1073741832 || entry.values.get(VehicleStateFlag.HAS_USER) == 3)
                    prevEntry = entry;
            }
        } catch (Exception e) {
            // On an exception, the groups built so far are returned.
            AppLogger.error("", e);
        }
        return groupsMap;
    }

    /**
     * Builds one (start, end) pair for each stretch of entries whose BB_LOCAL_CONNECTION value is
     * not the BLACKBOX_CONNECTED ordinal. A stretch ends at the start time of the next connected
     * entry. A stretch still open at the end is closed with the last entry's start time. For
     * states connected, lost, lost, connected, lost at times 1 to 5, the result is (2, 4) and (5,
     * 5). An empty list gives an empty result.
     */
    public ArrayList<ValuePair<Long, Long>> findDisconnectedRanges(ArrayList<LogEntry> entries) {
        ArrayList<ValuePair<Long, Long>> ranges = new ArrayList<>();
        try {
            ValuePair<Long, Long> range = null;
            for (LogEntry entry : entries) {
                if (entry.values.get(VehicleStateFlag.BB_LOCAL_CONNECTION) == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                    if (range != null) {
                        ranges.add(range.withSecond(entry.startTimeMillis));
                        range = null;
                    }
                } else {
                    // Further disconnected entries keep the start time of the stretch that is
                    // already open.
                    range = (range == null ? new ValuePair<Long, Long>(entry.startTimeMillis, null) : range);
                }
            }
            if (range != null && range.getSecond() == null)
                ranges.add(range.withSecond(entries.get(entries.size() - 1).startTimeMillis));
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return ranges;
    }
    public String formatDateTime(Calendar calendar) {
        return dateTimeFormat.format(calendar.getTime());
    }

}
