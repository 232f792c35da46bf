/*
 * Registers the app against a registration table: the user types a document number and a password,
 * and a background task looks up the matching row over JDBC. If exactly one row matches and its
 * password fits, the task saves that row's database name to shared preferences. The task writes
 * the activity fields idRegistro, senhaRegistro and dbRegistro, and onPostExecute reads isSuccess,
 * z and tipo to choose the dialog. Only a dialog of type appRegistrado moves on, to the login
 * screen, finishing this activity and those below it with the same affinity.
 */
package br.com.galnoro.entregasfastwork.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galnoro.entregasfastwork.R;
import br.com.galnoro.entregasfastwork.helper.ConnectionClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracaoActivity extends AppCompatActivity {
    private Button btnRegistrar;
    private EditText editIdRegistro,editSenhaRegistro;
    private ConnectionClass connectionClass;
    private ProgressDialog progressDialog;

    private String idRegistro, senhaRegistro, dbRegistro;

    @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_configuracao);
                // Esconde toolbar
                getSupportActionBar().hide();

                // The connection helper is built once per activity and reused by every
                // registration attempt.
                connectionClass = new ConnectionClass(this);
                progressDialog = new ProgressDialog(this);

                editIdRegistro = findViewById(R.id.editCnpj);
                editSenhaRegistro = findViewById(R.id.editSenha);

                    btnRegistrar = findViewById(R.id.btnRegistrarApp);
                    btnRegistrar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click creates a new task, because an AsyncTask instance can be
                            // executed only once.
                            new CarregaRegistros().execute("");

                        }
                    });

    }

    /**
     * Runs the lookup off the main thread. z carries the message for the user, tipo the kind of
     * outcome (erroConexao, semRegistro, erroCatch) and isSuccess the verdict.
     */
    private class CarregaRegistros extends AsyncTask<String, String,String> {
        String z = "";
        String tipo="";
        boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            // The typed values are captured into activity fields before the background work
            // starts.
            idRegistro = editIdRegistro.getText().toString();
            senhaRegistro = editIdRegistro.getText().toString();
            progressDialog.setMessage("Verificando Registro...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                Connection con = connectionClass.CONN();        // Connect to database
                // A null connection means the helper failed to connect, so its own message is
                // shown and no query runs.
                if (con == null) {
                    isSuccess = false;
                    tipo="erroConexao";
                    z = connectionClass.msgServidor;

                } else {

                    String query = "SELECT * FROM tb_registro WHERE cnpj_cpf = ?";
                    PreparedStatement stmt = con.prepareStatement(query);
                    stmt.setString(1, idRegistro);
                    ResultSet rs = stmt.executeQuery();
                    // Moving to the last row makes getRow return the row count, so exactly one
                    // matching row is required. For example, two rows with the same cnpj_cpf give
                    // getRow 2 and end as semRegistro, just like zero rows.
                    rs.last();
                    if (rs.getRow() != 1) {
                        isSuccess = false;
                        tipo="semRegistro";
                        z = "Nenhum registro encontrado.";
                    } else {
                        // Rewinds to the first row. Under the single-row rule the loop body runs
                        // once, and isSuccess ends as the result of comparing the stored senha
                        // with the typed password.
                        rs.first();
                        do {
                            senhaRegistro = rs.getString("senha");
                            dbRegistro = rs.getString("nome_banco");
                            if (senhaRegistro.equals(editSenhaRegistro.getText().toString())) {
                                isSuccess = true;

                            }else{
                                isSuccess = false;
                                z = "Senha Invalida.";
                            }
                        } while (rs.next());
                        con.close();
                    }
                }
            } catch (SQLException se) {
                isSuccess = false;
                tipo="erroCatch";
                z = "CarregaRegistros " + se.getMessage();
            } catch (Exception e) {
                isSuccess = false;
                tipo="erroCatch";
                z = "CarregaRegistros " + e.getMessage();
            }
            return z;
        }

        @Override
        protected void onPostExecute(String r) {
            progressDialog.cancel();
            // Success also needs a database name, so a matching row whose nome_banco is null still
            // ends in the warning dialog.
            if (!isSuccess || dbRegistro==null) {
                MensagemAviso(z,tipo);
            } else {
                // commit writes synchronously, so bancoServidor is stored before the confirmation
                // dialog appears.
                SharedPreferences.Editor editor = getSharedPreferences("entregasGalnoro", MODE_PRIVATE).edit();
                editor.putString("bancoServidor",dbRegistro);
                editor.commit();
                MensagemAviso("Aplicativo registrado com sucesso.","appRegistrado");
            }
        }
    } //CarregaRegistros

    // Mostra o aviso; quando o registro for realizado sem erros, segue para o login.
    private void MensagemAviso(String texto,String tipo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("AVISO !");
        builder.setMessage(texto);
        // Because the dialog can't be cancelled, the ok button is the only way out and its handler
        // always runs.
        builder.setCancelable(false);
        builder.setNeutralButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the appRegistrado outcome navigates; every other type just closes the
                // dialog so the user can try again.
                if(tipo.equals("appRegistrado")){
                    Intent myIntent = new Intent(ConfiguracaoActivity.this, LoginActivity.class);
                    ConfiguracaoActivity.this.startActivity(myIntent);
                    ConfiguracaoActivity.this.finishAffinity();
                }
            }
        });
        builder.show();
    }

}
