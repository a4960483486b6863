/*
 * Defines seven trade-side constants as BaseEnum instances with codes 0 to 6. It lists them by
 * code and maps them by name. forOrdinal and forCode turn a code back into a constant by its list
 * position, and both message hooks reject protocol versions below 18.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class TradeSideEnum
		extends BaseEnum<TradeSideEnum> {

	/**
	 * Populated only in the static block; its add order is what makes list index and code line up.
	 */
	public final static List<TradeSideEnum> values = new ArrayList<TradeSideEnum>();
	public final static Map<String, TradeSideEnum> valuesByName = new HashMap<String, TradeSideEnum>();

	/**
	 * UNDEFINED is declared first but holds code 6, so declaration order says nothing about codes.
	 */
	public static final TradeSideEnum UNDEFINED = new TradeSideEnum(
			"UNDEFINED", 6);
	public static final TradeSideEnum BUY = new TradeSideEnum("BUY", 0);
	public static final TradeSideEnum SELL = new TradeSideEnum("SELL", 3);
	public static final TradeSideEnum BUY_TO_OPEN = new TradeSideEnum(
			"BUY_TO_OPEN", 2);
	public static final TradeSideEnum SELL_TO_CLOSE = new TradeSideEnum(
			"SELL_TO_CLOSE", 4);
	public static final TradeSideEnum SELL_TO_OPEN = new TradeSideEnum(
			"SELL_TO_OPEN", 5);
	public static final TradeSideEnum BUY_TO_CLOSE = new TradeSideEnum(
			"BUY_TO_CLOSE", 1);

	static {
		// The alphabetical add order matches the codes: BUY 0, BUY_TO_CLOSE 1, BUY_TO_OPEN 2, SELL
		// 3, SELL_TO_CLOSE 4, SELL_TO_OPEN 5, UNDEFINED 6.
		valuesByName.put("BUY", BUY);
		values.add(BUY);
		valuesByName.put("BUY_TO_CLOSE", BUY_TO_CLOSE);
		values.add(BUY_TO_CLOSE);
		valuesByName.put("BUY_TO_OPEN", BUY_TO_OPEN);
		values.add(BUY_TO_OPEN);
		valuesByName.put("SELL", SELL);
		values.add(SELL);
		valuesByName.put("SELL_TO_CLOSE", SELL_TO_CLOSE);
		values.add(SELL_TO_CLOSE);
		valuesByName.put("SELL_TO_OPEN", SELL_TO_OPEN);
		values.add(SELL_TO_OPEN);
		valuesByName.put("UNDEFINED", UNDEFINED);
		values.add(UNDEFINED);
	}

	public TradeSideEnum(String name, int code) {
		super(name, code);
	}

	// Codes outside the known range produce a fresh "<Unknown>" constant.
	public static TradeSideEnum forOrdinal(int code) {
		// values.size() is 7, so forOrdinal(4) returns SELL_TO_CLOSE and forOrdinal(7) builds a
		// new instance.
		if ((code >= 0) && (code < values.size())) {
			return values.get(code);
		}
		return new TradeSideEnum("<Unknown>", code);
	}

	@Override
	public void onMessageSent(DataWriter out)
			throws IOException {
		super.onMessageSent(out);
		int protocolVersion = out.getProtocolVersion();
		// The version check comes after the superclass hook has run.
		if (protocolVersion < 18) {
			throw new InvalidObjectException(
					"Unable to serialize/deserialize this class for protocol version "
							+ protocolVersion);
		}
	}

	@Override
	public TradeSideEnum forCode(int code) {
		return forOrdinal(code);
	}

	@Override
	public void onMessageReceived(DataReader in)
			throws IOException {
		super.onMessageReceived(in);
		int protocolVersion = in.getProtocolVersion();
		if (protocolVersion < 18) {
			throw new InvalidObjectException(
					"Unable to serialize/deserialize this class for protocol version "
							+ protocolVersion);
		}
	}

	public TradeSideEnum() {
	}
}
