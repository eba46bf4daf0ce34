/*
 * Shows one skin's picture and text and turns its four buttons into calls on a
 * DownloadPresenterImpl. The skin travels in the fragment arguments under the "skin" key, so
 * newInstance is how the dialog is built. onCreateView wires the views and buttons, creates the
 * presenter with this dialog as its ViewListener, and calls load and then setSkin. The presenter
 * draws back through setTypeface, showImage, showMessage, showLoading, hideLoading and
 * showFavorite. Permission answers and continueRequest go back into the same presenter, which is
 * destroyed with the view.
 */
package com.zalsarix.topskins.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.listener.ViewListener;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.presenter.DownloadPresenter;
import com.zalsarix.topskins.presenter.DownloadPresenterImpl;

/**
 * The details of one skin, with its download, install, favourite and share buttons.
 */
public class SkinDetailsDialog extends DialogFragment implements ViewListener, View.OnClickListener {

    private DownloadPresenter presenter;
    private ImageView image;
    private TextView description;
    private WebView loading;
    private Button favorite;

    public static SkinDetailsDialog newInstance(Skin skin) {
        Bundle args = new Bundle();
        // The framework keeps the arguments when it recreates the fragment, so the skin is read
        // back from there rather than kept in a field.
        args.putSerializable("skin", skin);
        SkinDetailsDialog dialog = new SkinDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_skin, container, false);
        image = root.findViewById(R.id.imageViewDetails);
        description = root.findViewById(R.id.textViewDescription);
        loading = root.findViewById(R.id.webViewLoading);
        favorite = root.findViewById(R.id.buttonFavorite);
        favorite.setOnClickListener(this);
        root.findViewById(R.id.buttonDownload).setOnClickListener(this);
        root.findViewById(R.id.buttonInstall).setOnClickListener(this);
        root.findViewById(R.id.buttonShare).setOnClickListener(this);
        presenter = new DownloadPresenterImpl(getActivity(), this);
        presenter.load();
        presenter.setSkin((Skin) getArguments().getSerializable("skin"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDownload:
                // A button press passes false; continueRequest later repeats the same kind of
                // request with true.
                presenter.onDownloadRequest(false);
                break;
            case R.id.buttonInstall:
                presenter.onInstallRequest(false);
                break;
            case R.id.buttonFavorite:
                presenter.toggleFavorite();
                break;
            case R.id.buttonShare:
                presenter.share();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and the grant results are forwarded; the permission names are
        // dropped.
        presenter.onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        description.setTypeface(typeface);
    }

    @Override
    public void showLoading(String gifUrl) {
        loading.setVisibility(View.VISIBLE);
        // The loading animation is a URL loaded into a WebView that is made visible first;
        // hideLoading only hides the view again.
        loading.loadUrl(gifUrl);
    }

    @Override
    public void showMessage(String message) {
        // Messages replace the skin text in the same TextView.
        description.setText(message);
    }

    @Override
    public void continueRequest(boolean download) {
        if (download) {
            presenter.onDownloadRequest(true);
        } else {
            presenter.onInstallRequest(true);
        }
    }

    @Override
    public void showFavorite(boolean isFavourite, boolean changed) {
        // Sets only the left drawable: favorite when the skin is a favourite, favorites otherwise.
        // FavoritesTest reads these resource ids.
        favorite.setCompoundDrawablesWithIntrinsicBounds(
                isFavourite ? R.drawable.favorite : R.drawable.favorites, 0, 0, 0);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showImage(String url) {
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(url).into(image);
    }
}
