package com.zenveria.seven.ui.dialog;

public interface CircuitsDialog$OnCircuitsSelectedListener {
        /**
         * circuits is one-based: the first row reports 1.
         */
        public void onCircuitsSelected(int circuits);
    }
