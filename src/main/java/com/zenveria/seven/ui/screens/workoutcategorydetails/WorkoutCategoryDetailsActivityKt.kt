package com.zenveria.seven.ui.screens.workoutcategorydetails
