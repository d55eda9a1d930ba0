${e.res('js/a.js')}|${e.webGoodsDetail('1')}|${e.mobGoodsDetail('2')}|${ftl.getProperty('ResVer')}
