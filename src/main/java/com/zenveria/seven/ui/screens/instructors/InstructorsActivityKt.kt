package com.zenveria.seven.ui.screens.instructors
