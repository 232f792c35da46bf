/*
 * Stand-in for the app's REST API server, which cannot be had here (see README). It answers every
 * path the app's API interfaces name, over this machine's MariaDB: JDK HttpServer, Gson and JDBC.
 * Settings (JVM system properties): "api.port" (8085), "db.host", "db.port", "db.user",
 * "db.password", "db.registro" (the vendor's registry database, where the app's logs go).
 * The token is not checked. The registration (licence) check always refuses.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mysql.cj.jdbc.Driver;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ApiServer {
    private static final String ROTA_ABERTA = "FROM tb_rotas WHERE id_entregador = ? AND data_inicio IS NOT NULL AND data_fechamento IS NULL";

    private interface Endpoint {
        Map<String, Object> answer(Map<String, String> query, JsonObject body) throws SQLException;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API stand-in listening on port " + Integer.getInteger("api.port", 8085));
    }

    public static ApiServer start() throws IOException {
        return new ApiServer(Integer.getInteger("api.port", 8085));
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        route("/app_login", this::login);
        route("/app_uniqueid/", (query, body) -> body == null ? uniqueId(query) : salvarUniqueId(body));
        route("/app_log/", (query, body) -> log(body));
        route("/app_registro", (query, body) -> resposta("erro", "Registro não encontrado, entre em contato com o suporte."));
        route("/app_rota", this::rota);
        route("/app_entrega/", (query, body) -> entrega(body));
        route("/app_localizacao/", (query, body) -> localizacao(body));
        server.start();
    }

    private void route(String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            Map<String, Object> answer;
            try {
                JsonObject body = exchange.getRequestMethod().equals("POST")
                        ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                        : null;
                answer = endpoint.answer(query(exchange), body);
            } catch (Exception e) {
                answer = resposta("erro", e.getMessage());
            }
            byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static Map<String, Object> resposta(String status, String mensagem) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("mensagem", mensagem);
        return answer;
    }

    public static Connection connect(String database) throws SQLException {
        Properties login = new Properties();
        login.setProperty("user", System.getProperty("db.user", "entregas"));
        login.setProperty("password", System.getProperty("db.password", "entregas"));
        Connection con = new Driver().connect("jdbc:mysql://" + System.getProperty("db.host", "localhost") + ":"
                + System.getProperty("db.port", "3306") + "/?sslMode=DISABLED&allowPublicKeyRetrieval=true", login);
        con.setCatalog(database);
        return con;
    }

    private static PreparedStatement prepare(Connection con, String sql, Object... values) throws SQLException {
        PreparedStatement statement = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /** Each row as column label to value; dates as text ("2024-05-01 08:30:00"), the first of equal labels kept. */
    private static List<Map<String, Object>> rows(PreparedStatement statement) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    if (!row.containsKey(meta.getColumnLabel(i))) {
                        row.put(meta.getColumnLabel(i), value == null || value instanceof Number ? value : rs.getString(i));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private Map<String, Object> login(Map<String, String> query, JsonObject body) throws SQLException {
        try (Connection con = connect(query.get("dbName"))) {
            List<Map<String, Object>> usuarios = rows(prepare(con, "SELECT * FROM tb_usuarios u "
                    + "LEFT JOIN tb_entregadores e ON e.id_entregador = u.id_entregador WHERE u.usuario = ?", query.get("usuario")));
            if (usuarios.isEmpty()) {
                return resposta("usuarioInvalido", "Usuário não encontrado");
            }
            if (!usuarios.get(0).get("senha").equals(query.get("senha"))) {
                return resposta("senhaInvalida", "Senha incorreta");
            }
            Map<String, Object> answer = resposta("sucesso", "");
            answer.put("usuario", usuarios.get(0));
            return answer;
        }
    }

    private Map<String, Object> uniqueId(Map<String, String> query) throws SQLException {
        try (Connection con = connect(query.get("dbName"))) {
            List<Map<String, Object>> usuarios = rows(prepare(con,
                    "SELECT unique_id FROM tb_usuarios WHERE id_entregador = ?", query.get("id_entregador")));
            if (usuarios.isEmpty()) {
                return resposta("erro", "Entregador não encontrado");
            }
            Map<String, Object> answer = resposta("sucesso", "");
            answer.put("uniqueId", usuarios.get(0).get("unique_id"));
            return answer;
        }
    }

    private Map<String, Object> salvarUniqueId(JsonObject body) throws SQLException {
        try (Connection con = connect(text(body, "dbName"))) {
            int count = prepare(con, "UPDATE tb_usuarios SET unique_id = ?, ultimo_login = NOW() WHERE id_entregador = ?",
                    text(body, "unique_id"), text(body, "id_entregador")).executeUpdate();
            return count > 0 ? resposta("sucesso", "Identificador salvo") : resposta("erro", "Entregador não encontrado");
        }
    }

    private Map<String, Object> log(JsonObject body) throws SQLException {
        try (Connection con = connect(System.getProperty("db.registro", "entregas_registro"))) {
            prepare(con, "INSERT INTO tb_log (id_entregador, mensagem, data) VALUES (?, ?, COALESCE(?, NOW()))",
                    text(body, "id_entregador"), text(body, "mensagem"), text(body, "data")).executeUpdate();
            return resposta("sucesso", "Log salvo");
        }
    }

    /** The courier's open route with its stops in order, each a sale (Venda) or a branch (Filial). */
    private Map<String, Object> rota(Map<String, String> query, JsonObject body) throws SQLException {
        try (Connection con = connect(query.get("dbName"))) {
            List<Map<String, Object>> rotas = rows(prepare(con, "SELECT r.*, e.nome_entregador FROM tb_rotas r "
                    + "JOIN tb_entregadores e ON e.id_entregador = r.id_entregador WHERE r.id_rota = "
                    + "(SELECT MAX(id_rota) " + ROTA_ABERTA + ")", query.get("id_entregador")));
            if (rotas.isEmpty()) {
                return resposta("semRota", "Nenhuma rota liberada");
            }
            List<Map<String, Object>> entregas = rows(prepare(con, "SELECT rp.id_rota_pos, "
                    + "IF(rp.id_venda IS NULL, 'Filial', 'Venda') AS tipo, COALESCE(rp.id_venda, 0) AS id_venda, e.status, "
                    + "COALESCE(c.nome_cliente, f.razao_social) AS nome_cliente, COALESCE(c.endereco, f.endereco) AS endereco, "
                    + "COALESCE(c.numero, f.numero) AS numero, COALESCE(c.bairro, f.bairro) AS bairro, "
                    + "COALESCE(c.cidade, f.cidade) AS cidade, COALESCE(c.complemento, f.complemento) AS complemento, "
                    + "COALESCE(c.latitude, f.latitude) AS latitude, COALESCE(c.longitude, f.longitude) AS longitude "
                    + "FROM tb_rotas_pos rp LEFT JOIN tb_entregas e ON e.id_rota_pos = rp.id_rota_pos "
                    + "LEFT JOIN tb_vendas v ON v.id_venda = rp.id_venda LEFT JOIN tb_clientes c ON c.cod_cliente = v.cod_cliente "
                    + "LEFT JOIN tb_filiais f ON f.id_filial = rp.id_filial WHERE rp.id_rota = ? ORDER BY rp.ordem",
                    rotas.get(0).get("id_rota")));
            Map<String, Object> answer = resposta("sucesso", "");
            answer.put("rota", rotas.get(0));
            answer.put("entregas", entregas);
            return answer;
        }
    }

    /** A confirmation marks the stop delivered; an incident marks it with the courier's reason. */
    private Map<String, Object> entrega(JsonObject body) throws SQLException {
        String tipo = text(body, "tipo");
        String status = "confirmacao".equals(tipo) ? "Entregue" : "incidente".equals(tipo) ? "Incidente" : null;
        if (status == null) {
            return resposta("erro", "Tipo de envio desconhecido: " + tipo);
        }
        try (Connection con = connect(text(body, "dbName"))) {
            int count = prepare(con, "UPDATE tb_entregas SET status = ?, status_msg = ?, data_entrega = NOW() WHERE id_rota_pos = ?",
                    status, status.equals("Entregue") ? "" : text(body, "status_msg"), text(body, "id_rota_pos")).executeUpdate();
            if (count == 0) {
                return resposta("erro", "Entrega não encontrada");
            }
            prepare(con, "UPDATE tb_rotas SET data_alteracao = NOW() WHERE id_rota = ?", text(body, "id_rota")).executeUpdate();
            return resposta("sucesso", status.equals("Entregue") ? "Entrega confirmada" : "Incidente registrado");
        }
    }

    /** The courier's position, kept on the courier and in the open route's trail. */
    private Map<String, Object> localizacao(JsonObject body) throws SQLException {
        String idEntregador = text(body, "id_entregador");
        try (Connection con = connect(text(body, "dbName"))) {
            int count = prepare(con, "UPDATE tb_entregadores SET latitude = ?, longitude = ?, data_localizacao = NOW() "
                    + "WHERE id_entregador = ?", text(body, "latitude"), text(body, "longitude"), idEntregador).executeUpdate();
            if (count == 0) {
                return resposta("erro", "Entregador não encontrado");
            }
            prepare(con, "INSERT INTO tb_rotas_detalhes (latitude, longitude, id_rota, id_entregador, data) "
                    + "SELECT ?, ?, id_rota, id_entregador, NOW() " + ROTA_ABERTA,
                    text(body, "latitude"), text(body, "longitude"), idEntregador).executeUpdate();
            return resposta("sucesso", "Localização salva");
        }
    }
}
