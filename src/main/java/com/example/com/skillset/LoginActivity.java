package com.example.com.skillset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: signs a user in with email and password and opens MainActivity, storing the
 * profile as RegisterActivity does. A user who is still logged in goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements DataFetching.OnResponse {

    private SharedPreferenceData sharedPreferenceData;
    AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
    EditText email;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceData = new SharedPreferenceData(this);
        if (sharedPreferenceData.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        mAwesomeValidation.addValidation(this, R.id.email, Patterns.EMAIL_ADDRESS, R.string.err_email);
        mAwesomeValidation.addValidation(this, R.id.password, "^.{6,}$", R.string.err_password);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.btnLinkToRegisterScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
            }
        });
    }

    private void login() {
        if (!mAwesomeValidation.validate()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", email.getText().toString());
        params.put("password", password.getText().toString());
        params.put("notify_id", sharedPreferenceData.getFirebaseRegid());
        new DataFetching(this, sharedPreferenceData)
                .postCalls(NetworkCalls.getInstance().getURL("loginURL"), params, "login");
    }

    @Override
    public void onReponse(String response, String purpose) {
        if (purpose.equals("login")) {
            RegisterActivity.goToMain(this, sharedPreferenceData, response);
        } else if (response.equals("network_error")) {
            Toast.makeText(this, R.string.noconnection, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.err_login, Toast.LENGTH_SHORT).show();
        }
    }
}
