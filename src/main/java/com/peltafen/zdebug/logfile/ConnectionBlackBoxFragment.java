/*
 * Builds a log-file address from a host, a from-date and a plate, downloads that file and groups
 * its records into trips for a list. initViews fills the input fields and registers the fragment
 * as a text watcher on most of them, so each edit calls refreshLogFile, which rebuilds the address
 * in logFileEdit and stores the factor and the from/to times. The load button calls loadLogFile,
 * which shows a cancellable waiting dialog and starts a LoadLogFileTask with that address. The
 * task calls parseStream on its background thread and fills listView with the result. The back key
 * returns to DebugFragment.
 */
package com.peltafen.zdebug.logfile;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.peltafen.application.Application;
import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.WaitingDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedEditText;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.zdebug.DebugFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.VehicleStateFlag;
import unnamed.ViewIdConstants;

public class ConnectionBlackBoxFragment extends AbstractFragment implements TextWatcher, BackPressHandler {

    ListView listView;
    MainActivity mainActivity;

    private Application application;
    private ExtendedEditText hostEdit;
    private ExtendedEditText plateEdit;
    private ExtendedEditText xnCodeEdit;
    private ExtendedEditText factorEdit;
    private ExtendedEditText logFileEdit;
    ExtendedTextView fromDateView;
    private LogEntryAdapter adapter;
    private long timeMillis;
    /**
     * Formats the on-screen from/to texts; the picker callbacks use the same pattern through
     * formatDateTime.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    public static ConnectionBlackBoxFragment newInstance() {
        ConnectionBlackBoxFragment fragment = new ConnectionBlackBoxFragment();
        // The title and layout resource ids go to newArguments, whose result becomes this
        // fragment's arguments.
        fragment.setArguments(newArguments(StringResourceIds.zdebug_connection_blackbox_title, LayoutIds.zdebug_load_logfile_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View rootView) {
        // initViews, the click listeners, the task and the item click all reach the activity
        // through this field.
        mainActivity = (MainActivity) getActivity();
        application = (Application) mainActivity.getApplication();
    }

    @Override
    protected void initViews(View rootView) {
        ToastUtils.showSimple(mainActivity, "Bản này chỉ đọc được logfile bằng đầu từ ngày 25/03/2017 nhé");

        listView = (ListView) rootView.findViewById(ViewIdConstants.danh_sach_cuoc_trong_ngay);

        // Resets the stored factor to 2540 each time the views are built, so factorEdit below
        // starts with that value.
        AppPrefs.setFactorXung(2540);

        logFileEdit = (ExtendedEditText) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_logFile);

        fromCalendar = Calendar.getInstance();
        fromDateView = (ExtendedTextView) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_date);
        fromDateView.setText(formatDateTime(fromCalendar));
        // The watcher is added after setText so that this first text does not call refreshLogFile
        // while hostEdit and the other fields are still null; the other watched fields follow the
        // same order.
        fromDateView.addTextChangedListener(this);

        rootView.findViewById(ViewIdConstants.LoadLogFileFragment_from_date_layout).setOnClickListener(new FromDateClickListener(this));

        toCalendar = Calendar.getInstance();
        ExtendedTextView toDateView = (ExtendedTextView) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_to_date);
        toDateView.setText(formatDateTime(toCalendar));
        toDateView.addTextChangedListener(this);

        // The to-date view is only a local here, so the listener is handed it directly.
        rootView.findViewById(ViewIdConstants.LoadLogFileFragment_to_date_layout)
                .setOnClickListener(new ToDateClickListener(this, toDateView));

        hostEdit = (ExtendedEditText) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_tcp_edt);
        hostEdit.setText("logserver.example");
        hostEdit.addTextChangedListener(this);

        plateEdit = (ExtendedEditText) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_plate);
        plateEdit.setText(mainActivity.getUserProfile().lastName);
        plateEdit.setText("00A00000");
        plateEdit.addTextChangedListener(this);

        xnCodeEdit = (ExtendedEditText) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_xncode);
        xnCodeEdit.setText(mainActivity.getUserProfile().trip.code);
        xnCodeEdit.addTextChangedListener(this);

        factorEdit = (ExtendedEditText) rootView.findViewById(ViewIdConstants.LoadLogFileFragment_factorXung);
        // factorEdit has no text watcher, so a changed factor is stored only when another watched
        // field next triggers refreshLogFile.
        factorEdit.setText(String.valueOf(AppPrefs.getFactorXung()));

        rootView.findViewById(ViewIdConstants.LoadLogFileFragment_load_file).setOnClickListener(new LoadClickListener(this));

        // Runs once after every field exists, giving logFileEdit, fileDate and the stored times
        // their first values.
        refreshLogFile();
    }

    private String fileDate;
    Calendar fromCalendar, toCalendar;
    private SimpleDateFormat fileDateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
    private SimpleDateFormat fileDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * The address is the setting_logfile_ip string filled with host, the from-date as
     * year/month/day and the plate. fileDate keeps the same day as day-month-year, the prefix
     * parseStream passes to LogEntry.parseRecord for every record time.
     */
    public void refreshLogFile() {
        fileDate = fileDateFormat.format(fromCalendar.getTime());
        String logFileName = getString(StringResourceIds.setting_logfile_ip,
                hostEdit.getText().toString(),
                logDateFormat.format(fromCalendar.getTime()),
                plateEdit.getText().toString());
        logFileEdit.setText(logFileName);

        AppPrefs.setFactorXung(CollectionUtils.safeParseInt(factorEdit.getText().toString().trim()));

        fromMillis = fromCalendar.getTimeInMillis();
        toMillis = toCalendar.getTimeInMillis();
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }

    /**
     * The address is read from logFileEdit at click time, so a hand-edited address is used until
     * the next refresh overwrites it. loadTask is replaced on every call, and CancelClickListener
     * cancels whichever task is current.
     */
    final void loadLogFile() {
        WaitingDialog dialog = new WaitingDialog(mainActivity, true);
        dialog.setOkListener(new CancelClickListener(this));
        mainActivity.showDialog(dialog);
        loadTask = new LoadLogFileTask(this, true);
        loadTask.execute(logFileEdit.getText().toString());

    }

    LoadLogFileTask loadTask;

    private long fromMillis, toMillis;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every keystroke and every picker result in a watched field, keeping the
        // address in step with the inputs.
        refreshLogFile();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs on the task's background thread. Keys are trip numbers and each value holds that trip's
     * records in file order. Records that parseRecord rejects are skipped and do not become
     * lastLog. An exception while reading is logged and the trips collected so far are still
     * returned; null comes back only if the failure happens before the array is created.
     */
    public SparseArray<ArrayList<LogEntry>> parseStream(InputStream in) {
        SparseArray<ArrayList<LogEntry>> sparseArray = null;
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            sparseArray = new SparseArray<>();
            String line;
            LogEntry lastLog = null;
            // Example: HAS_USER values 3, 3, 0, 3 put the first two records in trip 1; the 0 after
            // a 3 raises index to 2, and the last record starts trip 2. If that ending record's
            // statusCode is 1073741832, index stays the same and the next records with HAS_USER 3
            // join the same trip.
            int index = 1;
            // Consecutive entries with HAS_USER == 3 form one trip; a new trip index starts when that state ends
            while ((line = reader.readLine()) != null) {
                LogEntry log = LogEntry.parseRecord(line, fileDate);
                if (log == null) {
                    continue;
                }
                // The map value is an Integer that is unboxed for this comparison.
                if (log.values.get(VehicleStateFlag.HAS_USER) == 3) {
                    ArrayList<LogEntry> list = sparseArray.get(index);
                    if (list == null) {
                        list = new ArrayList<>();
                        sparseArray.put(index, list);
                    }
                    list.add(log);
                } else if (lastLog != null && lastLog.values.get(VehicleStateFlag.HAS_USER) == 3) {
                    // Only the first record after a run of 3s can raise index, because lastLog
                    // must still have HAS_USER 3.
                    if (log.statusCode != 1073741832) {
                        ErrorLogger.logObject(log);
                        index++;
                    }
                }
                lastLog = log;
            }

            reader.close();
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return sparseArray;
    }

    /**
     * Used by initViews and by both date picker callbacks.
     */
    public String formatDateTime(Calendar calendar) {
        return dateTimeFormat.format(calendar.getTime());
    }
}
