package stubserver;

/*
 * Stand-in trading server (stubs/server): the account statement download. The statement link the
 * server hands out (AccountStatementReportLinkProvider) points here, a plain HTTP GET of
 * /statement/{account code}?from=&to= answered with a one-page PDF of that account's statement:
 * its cash and the trades it made in the period, read from the market's state. Not part of the app.
 */

import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class StatementReports {
    private StatementReports() {
    }

    /** Serves /statement/ on a free loopback port. */
    static HttpServer start(Market market) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/statement/", exchange -> answer(market, exchange));
        http.start();
        return http;
    }

    static void answer(Market market, HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/statement/".length());
        long from = 0;
        long to = 0;
        String query = exchange.getRequestURI().getQuery();
        for (String part : query == null ? new String[0] : query.split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2 && pair[0].equals("from")) from = Long.parseLong(pair[1]);
            if (pair.length == 2 && pair[0].equals("to")) to = Long.parseLong(pair[1]);
        }
        List<String> lines = new ArrayList<>();
        synchronized (market) {
            Market.Account account = null;
            for (Market.Account a : market.accounts.values()) {
                if (a.def.code.equals(code)) account = a;
            }
            if (account == null) {
                byte[] body = ("Unknown account " + code).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            lines.add("Account statement " + account.def.code + " (" + account.def.currency + ")");
            lines.add("Period: " + format.format(new Date(from)) + " - " + format.format(new Date(to)));
            lines.add("Cash: " + String.format("%.2f", account.cash));
            for (Market.HistoryRecord<TradeHistoryTO> h : market.tradeHistory) {
                if (h.accountId == account.def.id && Providers.inRange(h.time, from, to)) {
                    lines.add(format.format(new Date(h.time)) + "  " + h.to.instrument.symbol + "  " + h.to.tradeSide
                            + "  " + Decimal.toDouble(h.to.quantity) + " @ " + Decimal.toDouble(h.to.fillPrice));
                }
            }
        }
        byte[] pdf = pdf(lines);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
