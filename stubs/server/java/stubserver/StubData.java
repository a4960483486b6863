/*
 * Stand-in trading server (stubs/server): the shape of its data file, stubs/server/data.json, read
 * with Gson. Users with passwords and accounts, instruments with start prices, watchlists,
 * favourites, news, menu items and the chart studies offered (with their parameters and plots).
 * Not part of the app.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubData {
    public long seed = 1;
    public long tickMillis = 500;
    public double commission;
    public List<User> users = new ArrayList<>();
    public List<Instrument> instruments = new ArrayList<>();
    public List<Watchlist> watchlists = new ArrayList<>();
    public List<String> favourites = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<MenuItem> menu = new ArrayList<>();
    public List<Study> studies = new ArrayList<>();

    public static class User {
        public String login;
        public String password;
        public int userId;
        public String name;
        public String email;
        public List<Account> accounts = new ArrayList<>();
    }

    public static class Account {
        public int id;
        public String code;
        public String currency = "USD";
        public double cash;
        public String platform = "DEMO";
        public String cashType = "MARGIN";
        /** Hedging: each fill opens a position of its own; opposite ones are netted by close-by. */
        public boolean hedging;
        // (messages) A prop-firm account's rules, in the account's currency, 0 when none: the
        // positions are liquidated when the equity falls propDrawdown under the start cash, or
        // rises propTarget over it (the phase completed).
        public double propDrawdown;
        public double propTarget;
    }

    public static class Instrument {
        public String symbol;
        public String name;
        public String description;
        public String type = "CFD";
        public String currency = "USD";
        public String path = "";
        public int precision = 2;
        public int pipCount = 2;
        public double lotSize = 1;
        public double price;
        public double spread;
        public double volatility = 0.0005;
        public double marginRate = 0.1;
        public double minTradeSize = 1;
        public double maxTradeSize = 1000000;
        /** Trading sessions in UTC; none means the server sends no trading hours. */
        public List<Hours> hours = new ArrayList<>();
        /** Overnight financing; null means the server sends none. */
        public Financing financing;
        /** The next ex-dividend adjustment; null means the server sends none. */
        public Dividends dividends;
    }

    /** An ex-dividend adjustment: its day (yyyy-MM-dd, UTC), currency symbol and per-unit amounts for a short and a long position. */
    public static class Dividends {
        public String exDate;
        public String currency = "$";
        public double shortValue;
        public double longValue;
    }

    public static class Hours {
        /** ISO days of the week, 1 = Monday .. 7 = Sunday. */
        public List<Integer> days = new ArrayList<>();
        /** "HH:mm", UTC. */
        public String from;
        public String to;
    }

    public static class Financing {
        /** SWAP_POINTS or INTEREST_RATES. */
        public String mode = "SWAP_POINTS";
        /** Per night, for a short and for a long position. */
        public double shortValue;
        public double longValue;
        /** ISO day of the week charged three nights (the weekend), 0 for none. */
        public int tripleDay;
    }

    public static class Watchlist {
        public int id;
        public String name;
        public boolean editable;
        public List<String> symbols = new ArrayList<>();
    }

    public static class News {
        public long minutesAgo;
        public String title;
        public String summary;
        public String url;
    }

    public static class MenuItem {
        public String name;
        public String url;
        public String type = "EXTERNAL_WEB";
        public String icon = "";
    }

    public static class Study {
        public String name;
        public String fullName;
        /** Drawn over the price rather than in a pane of its own. */
        public boolean overlaying;
        public List<Parameter> parameters = new ArrayList<>();
        public List<String> plots = new ArrayList<>();
    }

    /** A study parameter: its value and the range it may take (from..till by step). */
    public static class Parameter {
        public String name;
        public String value;
        public String from;
        public String till;
        public String step;
    }

    /**
     * The file named by the system property stub.data, else the data.json that the build copies
     * next to these classes.
     */
    public static StubData load() throws IOException {
        String path = System.getProperty("stub.data");
        try (InputStream in = path != null && !path.isEmpty()
                ? new FileInputStream(path)
                : StubData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("stubserver/data.json is not on the class path; set -Dstub.data=stubs/server/data.json");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, StubData.class);
            }
        }
    }
}
