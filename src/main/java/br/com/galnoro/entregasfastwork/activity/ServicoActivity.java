/*
 * Lets an authorised user stop the location updates service. The typed user name is looked up in
 * the users table over the shared connection held in VarC.con. If the stored password matches and
 * the permission is S or A, the service is stopped and the whole task is removed. The background
 * task fills usuarioRecuperado, senhaRecuperada and permissaoUsuario, which onPostExecute then
 * checks, and any failure is written into the message TextView.
 */
package br.com.galnoro.entregasfastwork.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galnoro.entregasfastwork.R;
import br.com.galnoro.entregasfastwork.helper.ConnectionClass;
import br.com.galnoro.entregasfastwork.helper.LocationUpdatesService;
import br.com.galnoro.entregasfastwork.helper.VarC;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ServicoActivity extends AppCompatActivity {

    private Button btnFecharServico,btnCancelarServico;
    private EditText editSenhaServico, editUsuarioServico;
    private ConnectionClass connectionClass;
    private ProgressDialog progressDialog;
    private TextView msgServico;
    private String senhaDigitada,usuarioDigitado;
    private String senhaRecuperada,usuarioRecuperado,permissaoUsuario;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servico);
        // Esconde toolbar
        getSupportActionBar().hide();
        // finish() only schedules the close, so the rest of onCreate still runs and the views and
        // listeners below are set up either way.
        if (VarC.statusActivity){
            finish();
        }
        progressDialog = new ProgressDialog(this);

        connectionClass = new ConnectionClass(this);

        msgServico = findViewById(R.id.textMensagemServico);
        editSenhaServico = findViewById(R.id.editSenhaServico);
        editUsuarioServico = findViewById(R.id.editUsuarioServico);

        btnCancelarServico = findViewById(R.id.btnCancelarServico);
        // Cancel just closes this screen and leaves the service running.
        btnCancelarServico.setOnClickListener(v ->finish());

        btnFecharServico = findViewById(R.id.btnFecharServico);
        btnFecharServico.setOnClickListener(v -> {
            new FecharServico().execute("");
        });

    }

    /**
     * mensagem is both the return value and the text shown on failure. isSuccess only says that a
     * user row was read, not that the password matched.
     */
    private class FecharServico extends AsyncTask<String, String, String> {
        String mensagem = "";
        boolean isSuccess = false;

        @Override
        protected void onPreExecute(){

            // Both fields are read before the query runs, and the background step uses these
            // copies.
            senhaDigitada = editSenhaServico.getText().toString();
            usuarioDigitado = editUsuarioServico.getText().toString();
            progressDialog.setMessage("Verificando Informações...");
            progressDialog.show();
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                // The connection is shared and must have been opened earlier. If it is null, the
                // call throws and the catch below reports it with the CarregaUsuarios prefix.
                if (!VarC.con.isClosed()) {
                    String query = " select * FROM tb_usuarios WHERE usuario = ?";
                    PreparedStatement stmt = VarC.con.prepareStatement(query);
                    stmt.setString(1, usuarioDigitado);
                    ResultSet rs = stmt.executeQuery();

                    // last() followed by getRow() gives the row count, so zero means no such user.
                    // With several rows, the loop leaves the values of the last one.
                    rs.last();
                    if (rs.getRow()!=0){
                        rs.first();
                        do {
                            usuarioRecuperado = rs.getString("usuario");
                            senhaRecuperada = rs.getString("senha");
                            permissaoUsuario = rs.getString("permissao");
                        } while (rs.next());
                        isSuccess = true;
                    }else{
                        isSuccess = false;
                        mensagem = "Usuario não encontrado.";
                    }
                    stmt.close();
                }else {
                    isSuccess = false;
                    mensagem = "Falha ao abrir banco de dados.";
                }
            } catch (Exception ex) {
                isSuccess = false;
                mensagem =  "CarregaUsuarios "+ex.getMessage();
            }

            return mensagem;
        }
        @Override
        protected void onPostExecute(String resultado){
            progressDialog.cancel();
            if(!isSuccess){
               msgServico.setText(mensagem);
            }else{
                // The password is checked before the permission, so a wrong password gives the
                // generic invalid message even for a permitted user.
                if(senhaRecuperada.equals(senhaDigitada)){
                    if(permissaoUsuario.equals("S") || permissaoUsuario.equals("A")) {
                        Intent serviceLocalizacao = new Intent(ServicoActivity.this, LocationUpdatesService.class);
                        // The service is stopped before finishAndRemoveTask, so location updates
                        // end along with the task.
                        stopService(serviceLocalizacao);
                        finishAndRemoveTask();
                    }else{
                        msgServico.setText("Voce não tem permissão para fechar o serviço.");
                    }
                }else{
                    msgServico.setText("Usuario ou senha invalidos.");
                }
            }
        }
    }
}
