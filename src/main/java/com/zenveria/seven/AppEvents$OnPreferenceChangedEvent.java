package com.zenveria.seven;
