/*
 * Shows one of seven bundled PDF documents in a PDFView bound from the layout, picked by the
 * "Tape" string extra. initData maps each letter from "A" to "G" to a screen title and an asset
 * file name. It hands the name to loadPdf, which configures the PDF load and starts it, with this
 * activity as the load, page-change and draw listener. Any other value, or no extra at all, sets
 * no title and loads no document.
 */
package com.welvilia.paigongbao.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;

public class PlaceAOrderActivity extends BaseBackActivity implements OnDrawListener, OnLoadCompleteListener, OnPageChangeListener {
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent. Putting the constant on the left, as
        // in "A".equals(tape), keeps that case from throwing and lets it fall through every
        // branch.
        String tape = getIntent().getStringExtra("Tape");
        if ("A".equals(tape)) {
            setTitleText("派工宝下单方使用手册");
            loadPdf("派工宝下单方使用手册.pdf");
        } else if ("B".equals(tape)) {
            setTitleText("派工宝下单须知");
            loadPdf("派工宝下单须知.pdf");
        } else if ("C".equals(tape)) {
            setTitleText("派工宝抢单方使用手册");
            loadPdf("派工宝抢单方使用手册.pdf");
        } else if ("D".equals(tape)) {
            setTitleText("派工宝抢单须知");
            loadPdf("派工宝抢单须知.pdf");
        } else if ("E".equals(tape)) {
            setTitleText("关于我们");
            loadPdf("关于我们.pdf");
        } else if ("F".equals(tape)) {
            setTitleText("用户协议");
            loadPdf("派工宝用户协议.pdf");
        } else if ("G".equals(tape)) {
            setTitleText("派工宝法律声明及隐私政策");
            loadPdf("派工宝法律声明及隐私政策.pdf");
        }
    }

    /**
     * The name must match an asset file exactly, including its non-ASCII characters.
     */
    private void loadPdf(String pdfFileName) {
        // Opens the document at page 1, with horizontal swiping between pages and no minimap.
        // load() starts the work, and this activity receives the page, load and draw callbacks.
        pdfView.fromAsset(pdfFileName)
                .defaultPage(1)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .showMinimap(false)
                .swipeVertical(false)
                .enableSwipe(true)
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutId() {
        // The layout must hold a view with id pdfView, because binding looks it up and requires it
        // to be a PDFView.
        return R.layout.activity_placeaorder;
    }
}
