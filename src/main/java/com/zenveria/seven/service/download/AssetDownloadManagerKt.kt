package com.zenveria.seven.service.download
