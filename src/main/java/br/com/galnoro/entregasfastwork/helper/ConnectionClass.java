package br.com.galnoro.entregasfastwork.helper;

import android.content.Context;
import android.os.StrictMode;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens connections to the company's MySQL/MariaDB database. Host, port, user and password are
 * settings (JVM system properties "db.host", "db.port", "db.user", "db.password"), this machine by
 * default; the database is the "bancoServidor" saved at registration, or the registry database
 * ("db.registro") while there is none. The screens move about their result sets with last() and
 * first(), which the driver allows on forward-only sets with scrollTolerantForwardOnly.
 */
public class ConnectionClass {
    public String msgServidor = "";
    private final Context context;

    public ConnectionClass(Context context) {
        this.context = context;
        // The screens share VarC.con; it is opened by the first screen that needs it
        if (VarC.con == null) {
            VarC.con = CONN();
        }
    }

    public Connection CONN() {
        // The screens reach the database from their own thread, as they always did
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The registry database is used only while no bancoServidor is saved, so connections made
        // before registration reach the registry.
        String banco = context.getSharedPreferences("entregasGalnoro", Context.MODE_PRIVATE)
                .getString("bancoServidor", System.getProperty("db.registro", "entregas_registro"));
        String url = "jdbc:mysql://" + System.getProperty("db.host", "localhost") + ":"
                + System.getProperty("db.port", "3306") + "/" + banco
                + "?autoReconnect=true&scrollTolerantForwardOnly=true&sslMode=DISABLED&allowPublicKeyRetrieval=true";
        try {
            // Loads the MySQL driver so that DriverManager can resolve the jdbc:mysql URL.
            Class.forName("com.mysql.cj.jdbc.Driver");
            return DriverManager.getConnection(url, System.getProperty("db.user", "entregas"),
                    System.getProperty("db.password", "entregas"));
        } catch (Exception e) {
            // Any failure returns null and keeps the reason in msgServidor.
            msgServidor = "Falha ao conectar com o servidor: " + e.getMessage();
            return null;
        }
    }
}
