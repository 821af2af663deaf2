/*
 * Help tab page whose icons and buttons open outside content: a YouTube channel, an Instagram
 * profile, a text share sheet with the store link, and a privacy policy page. onCreateView
 * inflates the layout, then bindViews attaches this fragment as the click listener on each
 * control. The single onClick dispatches on the clicked view's id.
 */
package com.dorrevel.gfx;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class HelpFragment extends Fragment implements View.OnClickListener {

    public Button surveyButton, privacyPolicyButton;
    public ImageView youtubeImage, instaImage, shareImage;

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // Binding must follow inflation, because the views are looked up in the newly inflated
        // tree.
        bindViews(view);

        return view;
    }

    @Override
    public void onClick(View v) {

        Intent i;

        switch (v.getId()) {

            case R.id.youtube:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                // The intent runs in a new task and is pinned to the YouTube app package.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.google.android.youtube");
                startActivity(i);
                break;

            case R.id.insta:
                // The _u form of the address targets the Instagram app. If that app is absent, the
                // catch opens the plain profile address with any handler.
                Uri uri = Uri.parse("http://instagram.com/_u/example_account");

                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                instagramIntent.setPackage("com.instagram.android");

                try {
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/example_account")));
                }
                break;

            case R.id.share:
                // The store link goes in EXTRA_SUBJECT, and after the message in EXTRA_TEXT, which
                // is all that messaging apps send.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The plain text type lets the chooser list any app that accepts shared text.
                sendIntent.setType("text/plain");
                String subject = "https://play.google.com/store/apps/details?id=com.example.gfx&hl=en&gl=US";
                String body = "Download the best GFX Tool for PUBG Mobile";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, body + "\n" + subject);
                // createChooser shows the picker with a "Share via" title each time, instead of
                // reusing a default app.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;

            case R.id.buttonPrivacyPolicy:
                Uri website = Uri.parse("https://app-privacy.example/privacy.html");
                startActivity(new Intent(Intent.ACTION_VIEW, website));
                break;
        }
    }

    public final void bindViews(View view) {

        // Every id looked up here must exist in fragment_help, since each result is used directly
        // below.
        surveyButton = view.findViewById(R.id.survey);
        youtubeImage = view.findViewById(R.id.youtube);
        instaImage = view.findViewById(R.id.insta);
        privacyPolicyButton = view.findViewById(R.id.buttonPrivacyPolicy);
        shareImage = view.findViewById(R.id.share);


        // All five controls share one listener, so onClick tells them apart by view id.
        surveyButton.setOnClickListener(this);
        youtubeImage.setOnClickListener(this);
        instaImage.setOnClickListener(this);
        privacyPolicyButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }
}
