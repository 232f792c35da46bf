package br.com.galnoro.entregasfastwork.helper;

import android.location.Location;

import java.sql.Connection;

/**
 * State shared by the JDBC screens: the open connection, the courier set at login, the active
 * route and the last positions sent.
 */
public class VarC {
    public static Connection con;
    public static boolean statusActivity = false;
    public static String idRota;
    public static int idEntregador;
    public static String usuario;
    public static String uniqueIdAtual;
    public static boolean rotaAtiva = false;

    public static double latitudeAnterior, longitudeAnterior;
    public static double latitudeAnteriorDetalhes, longitudeAnteriorDetalhes;
    // Distances in metres, as distanciaKM returns them
    public static double kmMinimaEntregador = 50;
    public static double kmMinimaDetalhes = 20;

    /**
     * Great-circle distance between two points, in metres despite the name.
     */
    public static double distanciaKM(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // Identical points give a = 0 and a distance of 0.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // This is the haversine formula on a sphere of radius 6371000 m. For example, 0.001
        // degrees of latitude is 6371000 * pi / 180 * 0.001, about 111 m.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static String getLocationText(Location location) {
        // A null location gives fixed text instead of failing.
        return location == null ? "Localização desconhecida" : "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }
}
