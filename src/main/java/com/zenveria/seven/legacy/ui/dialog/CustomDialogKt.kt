package com.zenveria.seven.legacy.ui.dialog
