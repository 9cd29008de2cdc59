/*
 * Shows a PDF bundled in the app's assets inside a WebView through the pdf.js viewer page, and
 * prints it on request. initView builds the asset folder and file name from LabConstant.language
 * and the summary extra, falling back to English for Chinese, and keeps them in static fields. The
 * print button goes through doPrint, which on Android 6.0 and later checks read-storage permission
 * or requests it with code 1. Once it is granted, copyToSdCard copies the asset with
 * DigiCartFileUtils and print hands the copy to the system PrintManager. onDestroy deletes the
 * copied file.
 */
package com.aldelix.cart.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenmevex.util.DigiCartFileUtils;
import com.zenmevex.util.LabConstant;
import com.aldelix.cart.R;
import com.swr.libprint.LFPrintAdapter;
import com.swr.libprint.model.PrintJob;
import com.swr.libprint.model.PrintingConstants;

import java.io.File;
import java.io.IOException;

public class PdfActivity extends Activity {

    private WebView webView;
    private Button print;
    /**
     * Asset folder and file name of the shown PDF; copyToSdCard passes both to
     * DigiCartFileUtils.fileCopy and print reuses the name for the job.
     */
    private static String mAssertFileName = "";
    private static String mAssertsPath = "";
    private static String mPrintPdfURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pdf_view);

        initView();
    }

    private void initView() {
        print = (Button) findViewById(R.id.print);
        webView = (WebView) findViewById(R.id.webView);
        webView.setDrawingCacheEnabled(false);// 关闭 bitmap 缓存
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 允许加载 Javascript
        settings.setAllowFileAccess(true);// 允许 WebView 使用 File 协议
        // Pages loaded from file URLs may read other file URLs, which lets viewer.html fetch the
        // PDF asset, but the next line keeps them from reaching any other origin.
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);

        String title = getIntent().getStringExtra(LabActivity.EXTRA_SUMMARY);

        String mDefaultPdfURL = "file:///android_asset/pdf_" + LabConstant.language + "/" + title + LabConstant.language + ".pdf";

        mAssertsPath = "pdf_" + LabConstant.language + File.separator;
        mAssertFileName = title + LabConstant.language + ".pdf";

        //中文环境下先使用英文使用
        if (LabConstant.language.equals(LabConstant.LANGUAGE_CHINESE)) {
            // All three values switch together so the viewer and the print copy use the same
            // English file.
            mDefaultPdfURL = "file:///android_asset/pdf_" + LabConstant.LANGUAGE_ENGLISH + "/" + title + LabConstant.LANGUAGE_ENGLISH + ".pdf";
            mAssertsPath = "pdf_" + LabConstant.LANGUAGE_ENGLISH + File.separator;
            mAssertFileName = title + LabConstant.LANGUAGE_ENGLISH + ".pdf";
        }

        mPrintPdfURL = mDefaultPdfURL;

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    doPrint();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(PdfActivity.this, "无法打印", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The PDF URL is encoded into the viewer's file query parameter so its colon and slashes
        // stay inside that one parameter.
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(mDefaultPdfURL));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            // 所有链接都在当前 WebView 中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

    }

    private void doPrint() throws IOException {
        // From Android 6.0 the read-storage permission is checked at runtime; when it is missing,
        // the answer arrives in onRequestPermissionsResult with code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否值授权
            if (ContextCompat.checkSelfPermission(PdfActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(PdfActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                copyToSdCard();
            }
        }
    }

    /**
     * Code 1 matches the request in doPrint. A grant continues to copy and print; an empty or
     * denied result shows a notice and closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        copyToSdCard();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PdfActivity.this, "无法打印", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PdfActivity.this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }

    private void copyToSdCard() throws IOException {
        // print runs only when fileCopy reports success; a failure just shows a notice.
        boolean isOk = DigiCartFileUtils.fileCopy(this, mAssertsPath, mAssertFileName);
        if (isOk) {
            print();
        } else {
            Toast.makeText(PdfActivity.this, "无法打印", Toast.LENGTH_LONG).show();
        }
    }

    private void print() {
        PrintJob printJob = new PrintJob();
        // The job points at the path of the copy kept by DigiCartFileUtils, not at the asset URL,
        // so copyToSdCard must have succeeded first.
        printJob.setUri(DigiCartFileUtils.getNewFilePath());
        printJob.setFilename(mAssertFileName);
        printJob.setMimeType(PrintingConstants.JobType.DOCUMENT);
        printJob.setFitMode(PrintingConstants.FitMode.PASS_PDF_AS_IS);

        try {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            printManager.print("document", new LFPrintAdapter(this, printJob), null);

        } catch (IOException e) {
            Log.e("LFPrintAdapter", "IOException while initializing the PrintAdapter.");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() is called and the key event is still passed on to super.
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the copy made for printing once the screen is destroyed.
        DigiCartFileUtils.deleteCurrentFile();
    }
}
