/*
 * Pairs an account with the aggregated position that belongs to it and has a given code. Two
 * observable values hold the current selection. setSelection stores an index and a symbol, and
 * findPosition reads the stored symbol and runs a nested search over every account and every
 * position.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;

import java.util.List;

/**
 * Finds the account and aggregated position that belong together for a given position code.
 */
public class PositionPairMatcher extends DataHolder {

    public final TrackedValue selectedIndex = new TrackedValue(0);

    public final TrackedValue symbolFilter = new TrackedValue("");

    public PositionPairMatcher(DataHost host) {
        super(host);
    }

    public String getSymbolFilter() {
        return (String) this.symbolFilter.get();
    }

    /**
     * Uses whatever symbol setSelection last stored, which is the empty string until then.
     */
    public ObjectPair findPosition(AggregatedPositionsResponseTO response, List accounts) {
        return matchPosition(getSymbolFilter(), response, accounts);
    }

    public ObjectPair matchPosition(String expectedCode, AggregatedPositionsResponseTO response, List accounts) {
        // Accounts form the outer loop, so the first account in list order that has a match wins,
        // even if later accounts also match.
        for (Object account : accounts) {
            AccountTO accountTo = (AccountTO) account;
            for (Object positionObj : response.getAggregatedPositions()) {
                AggregatedPositionTO position = (AggregatedPositionTO) positionObj;
                // Account ids are compared with ==, and the position code must equal expectedCode
                // exactly.
                if (accountTo.getKey().getId() == position.getAccountKey().getId()
                        && position.getCode().equals(expectedCode)) {
                    return new ObjectPair(accountTo, position);
                }
            }
        }
        // No match, including an empty account list or an empty position list, yields a pair of
        // two nulls rather than null itself.
        return new ObjectPair(null, null);
    }

    public void setSelection(int index, String symbol) {
        this.selectedIndex.set(index);
        this.symbolFilter.set(symbol);
    }
}
