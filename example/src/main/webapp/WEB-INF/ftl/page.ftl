<html><body>
<p>res: ${e.res('js/app.js')}</p>
<p>web goods 1: ${e.webGoodsDetail('1')}</p>
<p>mob goods 1: ${e.mobGoodsDetail('1')}</p>
<p>web goods 2: ${e.webGoodsDetail('2')}</p>
<p>mob goods 2: ${e.mobGoodsDetail('2')}</p>
<p>name: ${e.getProperty('example.name')}</p>
<p>json: ${e.toJson(goods)}</p>
<p>ResVer: ${ftl.getProperty('ResVer')}</p>
</body></html>
