/*
 * A debug screen that resets a stored factor to 2540, shows it in an edit field, and wires six
 * buttons to test click listeners. parseLogFile reads a comma-separated log line by line, turns
 * each line into a LogEntry through parseLine, and groups runs of entries whose HAS_USER value is
 * 3 into trips keyed from 1. parseLine expands each status code into one value per
 * VehicleStateFlag, which parseLogFile then reads.
 */
package com.peltafen.zdebug.calcmoney;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedEditText;
import com.peltafen.zdebug.DebugFragment;
import com.peltafen.zdebug.logfile.LogEntry;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.ErrorLogger;
import unnamed.BitUtils;
import unnamed.VehicleStateFlag;
import unnamed.ViewIdConstants;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class CalcLocationFragment  extends AbstractFragment implements BackPressHandler {

	public static CalcLocationFragment createInstance() {
		CalcLocationFragment f = new CalcLocationFragment();
		Bundle args = newArguments(StringResourceIds.setting_calc_money_assets_title, LayoutIds.zdebug_calc_location_fragment);
		f.setArguments(args);

		return f;
	}
	MainActivity mainActivity;
	/**
	 * One shared instance parses every time field in parseLine, so parseLine is not meant for
	 * concurrent calls.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	private SimpleDateFormat fileNameFormat = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
	/**
	 * A fixed day is prepended to each time field; the trailing space makes the joined text match
	 * the "dd-MM-yyyy HH:mm:ss" pattern.
	 */
	private String datePrefix = "23-02-2017 ";
	long timestamp;
	private ExtendedEditText factorEdit;
	@Override
	public void onViewAttached(View v) {
		// Cached here because onBackPressed relies on it.
		mainActivity = (MainActivity) getActivity();

	}

	@Override
	protected void initViews(View v) {
		// The stored factor is overwritten with 2540 on every view setup, so the field always
		// opens showing 2540.
		AppPrefs.setFactorXung(2540);

		factorEdit = (ExtendedEditText) v.findViewById(ViewIdConstants.LoadLogFileFragment_factorXung);
		factorEdit.setText(String.valueOf(AppPrefs.getFactorXung()));
		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_xung_gpsmb).setOnClickListener(new XungMbTestClickListener(this));
		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_gps_bb_xung).setOnClickListener(new XungBbTestClickListener(this));
		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_gps_mb_bb).setOnClickListener(new MbBbTestClickListener(this));

		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_xung).setOnClickListener(new XungTestClickListener(this));
		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_gps_mb).setOnClickListener(new GpsMbTestClickListener(this));
		v.findViewById(ViewIdConstants.LoadLogFileFragment_load_gps_bb).setOnClickListener(new GpsBbTestClickListener(this));
	}


	@Override
	public void onBackPressed() {
		mainActivity.showFragment(DebugFragment.newInstance());
	}

	/**
	 * Returns null only if an exception hits before the map exists; a later failure returns the
	 * trips parsed so far. The trip index moves on when an entry not flagged 3 follows a flagged
	 * one, unless its status is 0x40000008. For example, flags 3,3,0,3 give trip 1 with two
	 * entries and trip 2 with one.
	 */
	public SparseArray<ArrayList<LogEntry>> parseLogFile(InputStream inputStream){
		SparseArray<ArrayList<LogEntry>> result = null;
		try {
			String curLine = null;
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			result = new SparseArray<>();
			ArrayList<LogEntry> arrayList = null;
			int tripIndex = 1;
			LogEntry previous = null;
			while ((curLine = br.readLine()) != null) {
				LogEntry logEntry = parseLine(curLine);
				if(logEntry != null){
					if(logEntry.values.get(VehicleStateFlag.HAS_USER).intValue() == 3){
						arrayList = result.get(tripIndex);
						if(arrayList == null){
							arrayList = new ArrayList<LogEntry>();
							result.put(tripIndex, arrayList);
						}
						arrayList.add(logEntry);
					}else if(previous != null && previous.values.get(VehicleStateFlag.HAS_USER).intValue() == 3 && logEntry.statusCode != 0x40000008){
						// new trip happen
						ErrorLogger.logObject(logEntry);
						tripIndex ++;
					}
				}
				// A null (unparseable) line or a 0x40000008 entry does not become the previous
				// entry, so it does not hide the end of the trip before it.
				if(logEntry != null && logEntry.statusCode != 0x40000008) previous = logEntry;
			}
			br.close();
		} catch (Exception e) {
			AppLogger.error("", e);
		}
		return result;
	}

	/**
	 * Any failure, such as a short line or a bad time, returns null. An empty position also
	 * returns null. Fuel is truncated to an int.
	 */
	public LogEntry parseLine(String line){
		LogEntry entry = null;
		try{
			entry = new LogEntry();
			String[] data = line.split(",");
			try{
				// substring(2) drops the first two characters of field 1 before it is parsed as
				// the latitude.
				entry.position = new LatLng(CollectionUtils.safeParseDouble(data[1].substring(2).trim()), CollectionUtils.safeParseDouble(data[2]));
				if(CollectionUtils.isEmptyLatLng(entry.position)) return null;
			}catch(Exception e){
				AppLogger.error(line);
				return null;
			}

			entry.statusCode = CollectionUtils.safeParseInt(data[3]);
			entry.values = new ArrayMap<>();
			// Every flag gets a value, so the HAS_USER lookup in parseLogFile always finds one.
			for (VehicleStateFlag item: VehicleStateFlag.values()) {
				entry.values.put(item, BitUtils.getBitValue(item, entry.statusCode));
			}
			entry.endTimeText = datePrefix + data[5].trim();
			entry.endTimeMillis = dateFormat.parse(entry.endTimeText).getTime();
			entry.speed = CollectionUtils.safeParseFloat(data[9]);
			entry.fuel = (int) CollectionUtils.safeParseFloat(data[10]);
			entry.rpm = CollectionUtils.safeParseFloat(data[11]);
			entry.load = CollectionUtils.safeParseFloat(data[12]);
			entry.voltage = CollectionUtils.safeParseInt(data[13]);
			entry.temperature = CollectionUtils.safeParseInt(data[14]);
		}catch (Exception e){
			AppLogger.error(line,e);
			entry = null;
		}
		return entry;

	}

}
